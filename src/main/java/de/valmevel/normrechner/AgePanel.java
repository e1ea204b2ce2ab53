/*
 * Computes the time between a birth date and a test date as whole years, months and days, and
 * shows it as one localized sentence. The constructor lays out a title, two date choosers, a
 * button and a scrolling text pane, and presets the test date to today. Pressing the button runs
 * calc, which reads both choosers fresh each time and overwrites the pane. The labels and the
 * result text come from Messages keys, so they follow the language selected at construction time.
 */
package de.valmevel.normrechner;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.toedter.calendar.JDateChooser;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * Berechnet das Alter in Jahren, Monaten und Tagen zwischen zwei Daten
 */
public class AgePanel extends JPanel {
	private final JTextPane textPane = new JTextPane();
	private final JDateChooser testDate = new JDateChooser();
	/**
	 * Left empty at start, so calc shows nothing until a birth date is picked.
	 */
	private final JDateChooser birthDate = new JDateChooser();

	public AgePanel() {
		JButton calc = new JButton(Messages.getString("NormPanel.106"));

		testDate.setDate(new Date(System.currentTimeMillis()));
		testDate.setToolTipText(Messages.getString("NormPanel.114"));
		testDate.setLocale(Messages.getLocale());
		birthDate.setToolTipText(Messages.getString("NormPanel.114"));
		birthDate.setLocale(Messages.getLocale());

		JLabel title = new JLabel(Messages.getString("NormPanel.105"));
		title.setFont(new Font("Dialog", Font.BOLD, 16));

		// Erstelle Panel
		FormLayout layout = new FormLayout("10dlu:grow, 80px:grow, 2dlu, fill:120px, 10dlu:grow",
				"10dlu:grow, pref, 10dlu, pref, 3dlu, pref, 3dlu, pref, 3dlu, pref, 10dlu:grow");

		CellConstraints cc = new CellConstraints();

		PanelBuilder builder = new PanelBuilder(layout, this);
		// The title and, further down, the result pane span columns 2 to 4, across label and
		// field.
		builder.add(title, cc.xyw(2, 2, 3, "center, center"));
		builder.add(new JLabel(Messages.getString("NormPanel.107")), cc.xy(2, 4, "right, center"));
		builder.add(new JLabel(Messages.getString("NormPanel.108")), cc.xy(2, 6, "right, center"));
		builder.add(birthDate, cc.xy(4, 4, "fill, center"));
		builder.add(testDate, cc.xy(4, 6, "fill, center"));
		builder.add(calc, cc.xy(4, 8, "fill, center"));

		textPane.setPreferredSize(new Dimension(180, 100));

		JScrollPane scroll = new JScrollPane(textPane);
		scroll.setPreferredSize(new Dimension(200, 100));
		builder.add(scroll, cc.xyw(2, 10, 3, "fill, center"));

		builder.setDefaultDialogBorder();

		calc.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				calc();
			}
		});
	}

	/**
	 * Subtracts year, month and day fields separately, then borrows from the next larger unit when
	 * one goes negative.
	 */
	private void calc() {
		// A date field left empty or cleared holds no date, so there is no age to show.
		if (birthDate.getDate() == null || testDate.getDate() == null) {
			textPane.setText("");
			return;
		}
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthDate.getDate());
		Calendar test = Calendar.getInstance();
		test.setTime(testDate.getDate());

		int byear = birth.get(Calendar.YEAR);
		int tyear = test.get(Calendar.YEAR);

		int bmonth = birth.get(Calendar.MONTH);
		int tmonth = test.get(Calendar.MONTH);

		int bday = birth.get(Calendar.DAY_OF_MONTH);
		int tday = test.get(Calendar.DAY_OF_MONTH);

		int daydiff = tday - bday;
		int monthdiff = tmonth - bmonth;
		int yeardiff = tyear - byear;

		// A negative day difference borrows a flat 30 days. For example, birth 20 Mar 2000 and
		// test 5 Jun 2010 give daydiff -15, which becomes 15, and monthdiff 2 becomes 1.
		if (daydiff < 0) {
			// um dreissig Tage verschieben
			daydiff = daydiff + 30;
			monthdiff = monthdiff - 1;
		}
		// A negative month difference borrows a year. For example, birth Nov 2000 and test Feb
		// 2010 give -9 months, which becomes 3 months and 9 years.
		if (monthdiff < 0) {
			monthdiff = monthdiff + 12;
			yeardiff = yeardiff - 1;
		}
		// A year difference still below zero means the birth date lies after the test date, so an
		// error message is shown instead of an age.
		if (yeardiff < 0) {
			textPane.setText(Messages.getString("NormPanel.115"));
			return;
		}
		textPane.setText(Messages.getString("NormPanel.109") + " " + yeardiff + " " + Messages.getString("NormPanel.110") + ", "
				+ monthdiff + " " + Messages.getString("NormPanel.111") + " " + Messages.getString("NormPanel.113") + " " + daydiff + " " + Messages.getString("NormPanel.112") + ".");
	}
}
