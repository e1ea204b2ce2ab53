package de.valmevel.normrechner;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Mehrsprachigkeit
 */
public class Messages {
	/**
	 * 0 selects German, any other value English. NormFrame sets this from the preferences.
	 */
	public static int language = 0; // 1 = 'en';

	/**
	 * Both bundles load when the class initialises, so a missing bundle makes the class unusable.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE_DE = ResourceBundle.getBundle("de.valmevel.normrechner.messages_de");
	private static final ResourceBundle RESOURCE_BUNDLE_EN = ResourceBundle.getBundle("de.valmevel.normrechner.messages_en");

	private Messages() {
	}

	/**
	 * Get the String according to the actual language set
	 * 
	 * @param key
	 *            String
	 * @return String
	 */
	public static String getString(String key) {
		try {
			if (language == 0) {
				return RESOURCE_BUNDLE_DE.getString(key);
			}
			else {
				return RESOURCE_BUNDLE_EN.getString(key);
			}
		} catch (MissingResourceException e) {
			// A missing key shows up in the UI as !key! and does not throw.
			return '!' + key + '!';
		}
	}

	/**
	 * Das der Messages.language entsprechende Datumsformat.
	 * 
	 * @return SimpleDateFormat
	 */
	public static SimpleDateFormat getDateFormat() {
		if (language == 0) {
			return new SimpleDateFormat("dd.MM.yyyy");
		}
		else {
			// The non-German format puts the year first.
			return new SimpleDateFormat("yyyy.MM.dd");
		}
	}

	/**
	 * @return Locale
	 */
	public static Locale getLocale() {
		if (language == 0) {
			return Locale.GERMAN;
		}
		else {
			return Locale.US;
		}

	}
}
