/*
 * Drives NormPanel and AgePanel through their fields, boxes and buttons, and reaches their private
 * fields by reflection. It checks the converted values, chart crosshairs and markers, stored
 * preferences, evaluation texts, age results and the language switch. Before each test the reset
 * fixes the US locale, so numbers print with a dot, and clears the shared NormPanel.prefs. It also
 * sets the language to 0, so the expected German texts and the remembered choices of one test
 * never reach the next.
 */
package de.valmevel.normrechner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.toedter.calendar.JDateChooser;

import java.awt.Component;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextPane;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.Layer;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the calculator, through NormPanel and AgePanel as NormFrame builds them.
 */
public class NormPanelTest {
	@Before
	public void reset() throws Exception {
		Locale.setDefault(Locale.US);
		// chosenChartIsShownAndRemembered stores choices here that a later test's new panel would
		// otherwise start from.
		NormPanel.prefs.clear();
		Messages.language = 0;
	}

	/**
	 * getDeclaredField does not search superclasses, so the name must be a field declared by the
	 * owner's own class.
	 */
	static Object get(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static String text(NormPanel panel, String field) throws Exception {
		return ((JFormattedTextField) get(panel, field)).getText();
	}

	/**
	 * Setting the text alone commits nothing; postActionEvent fires the field's action listeners
	 * as pressing Enter would.
	 */
	static void enter(NormPanel panel, String field, String value) throws Exception {
		JFormattedTextField input = (JFormattedTextField) get(panel, field);
		input.setText(value);
		input.postActionEvent();
	}

	static NormPanel panel() {
		return new NormPanel(null, "", "", "", -1, 1);
	}

	/**
	 * The array is indexed by scale constant, then by curve; curve 1 is the "Cumulative" choice of
	 * the verteilung box, with percentiles on its range axis.
	 */
	static XYPlot plot(NormPanel panel, int scale, int curve) throws Exception {
		return (XYPlot) ((JFreeChart[][]) get(panel, "chart"))[scale][curve].getPlot();
	}

	@Test
	public void everyFieldConvertsToAllScales() throws Exception {
		NormPanel panel = panel();
		// Each row is the same point, z = 1, on another scale: T 60, IQ 115, SWWert 110, wertPunkt
		// 13 and PR = cdf(1) = 84.13%.
		String[][] inputs = { { "zWert", "1" }, { "TWert", "60" }, { "IQWert", "115" }, { "SWWert", "110" },
				{ "wertPunkt", "13" }, { "PRWert", "84.1345%" } };
		for (String[] input : inputs) {
			// Resetting z to 0 first makes each entry change the values, so a field that converts
			// nothing fails.
			enter(panel, "zWert", "0");
			enter(panel, input[0], input[1]);
			// The entered field's name is the failure message; the expected strings also fix each
			// field's decimals.
			assertEquals(input[0], "1.000", text(panel, "zWert"));
			assertEquals("60.00", text(panel, "TWert"));
			assertEquals("115.00", text(panel, "IQWert"));
			assertEquals("110.00", text(panel, "SWWert"));
			assertEquals("13.0", text(panel, "wertPunkt"));
			assertEquals("84.13%", text(panel, "PRWert"));
		}
		// IQ 115 is marked on the density curve's x axis and 84.13 percent on the cumulative
		// curve's y axis.
		assertEquals(115, plot(panel, NormPanel.IQ, 0).getDomainCrosshairValue(), 1e-3);
		assertEquals(84.13, plot(panel, NormPanel.IQ, 1).getRangeCrosshairValue(), 1e-2);
		// z = 1 lies above the mean, so the slider must stand past 50000.
		assertTrue(((JSlider) get(panel, "slider")).getValue() > 50000);
		assertEquals(Messages.getString("NormPanel.86"), ((JLabel) get(panel, "evaluationLabel")).getText());
	}

	@Test
	public void sliderMovesAllValues() throws Exception {
		NormPanel panel = panel();
		// c is the upper end of the z chart's axis; slider value 75000 must give z = c / 2.
		double c = plot(panel, NormPanel.Z, 0).getDomainAxis().getUpperBound();
		((JSlider) get(panel, "slider")).setValue(75000);
		double z = Double.parseDouble(text(panel, "zWert"));
		assertEquals(c / 2, z, 1e-3);
		// IQ follows z as 100 + 15z, within the rounding of its two decimals.
		assertEquals(100 + 15 * z, Double.parseDouble(text(panel, "IQWert")), 0.02);
		// Updating the fields may move the slider by at most one step.
		assertEquals(75000, ((JSlider) get(panel, "slider")).getValue(), 1);
	}

	@Test
	public void chosenChartIsShownAndRemembered() throws Exception {
		NormPanel panel = panel();
		((JComboBox) get(panel, "anzeige")).setSelectedIndex(NormPanel.IQ);
		((JComboBox) get(panel, "verteilung")).setSelectedIndex(1);
		assertSame(plot(panel, NormPanel.IQ, 1), ((ChartPanel) get(panel, "chartPanel")).getChart().getPlot());

		// A new panel reads the remembered scale and curve and shows that chart at once.
		NormPanel next = panel();
		assertEquals(NormPanel.IQ, ((JComboBox) get(next, "anzeige")).getSelectedIndex());
		assertSame(plot(next, NormPanel.IQ, 1), ((ChartPanel) get(next, "chartPanel")).getChart().getPlot());
	}

	@Test
	public void confidenceIntervalIsMarkedAndBadValuesRefused() throws Exception {
		NormPanel panel = panel();
		enter(panel, "zWert", "2");
		((JCheckBox) get(panel, "rTTBox")).doClick();
		Collection<?> markers = plot(panel, NormPanel.Z, 0).getDomainMarkers(Layer.FOREGROUND);
		IntervalMarker ci = (IntervalMarker) markers.iterator().next();
		// With the cleared defaults, z = 2 gets the interval 1.54 to 2.26, as RulesTest computes
		// it.
		assertEquals("CI: 1.54 - 2.26", ci.getLabel());
		assertEquals(1, plot(panel, NormPanel.IQ, 1).getRangeMarkers(Layer.FOREGROUND).size());

		// A valid reliability is stored under "rel", and a new panel starts with the box ticked.
		enter(panel, "rTT", "0.8");
		assertEquals(0.8f, NormPanel.prefs.getFloat("rel", 0), 1e-6);
		assertTrue(((JCheckBox) get(panel(), "rTTBox")).isSelected());
		enter(panel, "rAlpha", "100%");
		((JFormattedTextField) get(panel, "rAlpha")).setText("90%");
		// 1.5 is refused, so "rel" keeps 0.8.
		enter(panel, "rTT", "1.5");
		enter(panel, "IQWert", "130");
		assertEquals(90f, NormPanel.prefs.getFloat("Alpha", 0), 0);
		assertEquals(0.8f, NormPanel.prefs.getFloat("rel", 0), 1e-6);
		// IQ 130 is z = (130 - 100) / 15 = 2.000, so conversion still works after the refused
		// value.
		assertEquals("2.000", text(panel, "zWert"));
	}

	@Test
	public void interpretationSchemeSetsBandAndTexts() throws Exception {
		NormPanel.prefs.putInt("interpretation", 0);
		NormPanel panel = panel();
		IntervalMarker band = (IntervalMarker) plot(panel, NormPanel.IQ, 0).getDomainMarkers(Layer.BACKGROUND).iterator().next();
		assertEquals(85, band.getStartValue(), 1e-9);
		assertEquals(115, band.getEndValue(), 1e-9);
		// IQ 112 is z = 0.8, inside the 85 to 115 band, and gets the text NormPanel.87.
		enter(panel, "IQWert", "112");
		assertEquals(Messages.getString("NormPanel.87"), ((JLabel) get(panel, "evaluationLabel")).getText());

		NormPanel.prefs.putInt("interpretation", 1);
		panel = panel();
		// Scheme 1 puts the band on the cumulative chart's percentile axis, from PR 25 to 75.
		band = (IntervalMarker) plot(panel, NormPanel.IQ, 1).getRangeMarkers(Layer.BACKGROUND).iterator().next();
		assertEquals(25, band.getStartValue(), 0.1);
		assertEquals(75, band.getEndValue(), 0.1);
		// The same IQ 112 has PR = cdf(0.8) = 78.8%, above 75, so it gets NormPanel.86.
		enter(panel, "IQWert", "112");
		assertEquals(Messages.getString("NormPanel.86"), ((JLabel) get(panel, "evaluationLabel")).getText());
	}

	@Test
	public void ageCalculatorGivesYearsMonthsAndDays() throws Exception {
		AgePanel age = new AgePanel();
		JDateChooser birth = (JDateChooser) get(age, "birthDate");
		JDateChooser test = (JDateChooser) get(age, "testDate");
		JButton calc = null;
		// The last JButton among the panel's direct children is taken as the calculate button.
		for (Component c : age.getComponents())
			if (c instanceof JButton)
				calc = (JButton) c;
		JTextPane result = (JTextPane) get(age, "textPane");

		// GregorianCalendar months count from 0, so these are 31 January 2000 and 5 April 2010.
		birth.setDate(new GregorianCalendar(2000, 0, 31).getTime());
		test.setDate(new GregorianCalendar(2010, 3, 5).getTime());
		calc.doClick();
		assertEquals("Alter: 10 Jahre, 2 Monate und 4 Tage.", result.getText());

		// A test date before the birth date gives the text NormPanel.115 instead of an age.
		test.setDate(new GregorianCalendar(2000, 0, 30).getTime());
		calc.doClick();
		assertEquals(Messages.getString("NormPanel.115"), result.getText());

		birth.setDate(null);
		calc.doClick();
		assertEquals("", result.getText());
	}

	@Test
	public void englishButtonSwitchesAllTexts() throws Exception {
		NormPanel panel = panel();
		enter(panel, "zWert", "2.5");
		((JButton) get(panel, "englishButton")).doClick();
		assertEquals(1, NormPanel.prefs.getInt("language", 0));
		assertEquals("z scores", ((JLabel[]) get(panel, "labels"))[2].getText());
		assertEquals("Cumulative", ((JComboBox) get(panel, "verteilung")).getItemAt(1));
		assertEquals("Percentile", plot(panel, NormPanel.T, 1).getRangeAxis().getLabel());
		assertEquals("Interpretation: far above average", ((JLabel) get(panel, "evaluationLabel")).getText());

		((JButton) get(panel, "germanButton")).doClick();
		assertEquals("T-Werte", plot(panel, NormPanel.T, 1).getDomainAxis().getLabel());
		assertEquals(0, NormPanel.prefs.getInt("language", 1));
	}
}
