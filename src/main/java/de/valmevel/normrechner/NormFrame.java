/*
 * Opens the main window for the calculator. It reads the language and interpretation preferences;
 * when either is unset it falls back to the system language or country, and it stores the
 * interpretation choice. The chosen language goes into the shared Messages setting before the
 * NormPanel content is built, then the window is packed and shown. A preference listener keeps the
 * language and title in step with later changes, and it is removed once the window is closed.
 */
package de.valmevel.normrechner;

import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.UIManager;

public class NormFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * NormRechner
	 */
	public NormFrame(Evaluation evaluation, String id, String title, String helpset, double lowerNormalBound, double upperNormalBound) {
		super();
		setIconImage(Toolkit.getDefaultToolkit().createImage(getClass().getClassLoader().getResource("img/LogoIcon2.png")));
		final Preferences prefs = Preferences.userNodeForPackage(NormFrame.class);
		// A value of -1 marks an unset preference.
		int language = prefs.getInt("language", -1);
		if (language == -1) {
			if (System.getProperty("user.language").equals("de")) {
				language = 0;
			}
			else {
				language = 1;
			}
		}
		int interpretation = prefs.getInt("interpretation", -1);
		if (interpretation == -1) {
			// A US country setting picks interpretation 1; any other country picks 0.
			if (System.getProperty("user.country").equals("US")) {
				interpretation = 1;
			}
			else {
				interpretation = 0;
			}
		}
		prefs.putInt("interpretation", interpretation);

		// Set before NormPanel is created, so text fetched through Messages during construction is
		// in this language.
		Messages.language = language;
		if (language == 0) {
			setTitle("Normwertrechner");
		}
		else {
			setTitle("Norm Scale Calculator");
		}

		setContentPane(new NormPanel(evaluation, id, title, helpset, lowerNormalBound, upperNormalBound));

		pack();
		setLocationByPlatform(true);

		PreferenceChangeListener preferenceChangeListener = new PreferenceChangeListener() {
			@Override
			public void preferenceChange(PreferenceChangeEvent event) {
				// Runs on any key change in this node and rereads the language with 0 as default,
				// so other preferences also refresh the title.
				int language = prefs.getInt("language", 0);
				Messages.language = language;
				if (language == 0) {
					NormFrame.this.setTitle("Normwertrechner");
				}
				else {
					NormFrame.this.setTitle("Norm Scale Calculator");
				}
			}
		};
		prefs.addPreferenceChangeListener(preferenceChangeListener);
		// Once the frame is disposed it stops following the preferences, so the node does not keep it.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				prefs.removePreferenceChangeListener(preferenceChangeListener);
			}
		});

		this.setVisible(true);
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			setVisible(false);
			dispose();
		}
	}

	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Standalone start with no evaluation, empty id, title and help set, and normal bounds of
		// -1 to 1.
		new NormFrame(null, "", "", "", -1, 1);
	}
}
