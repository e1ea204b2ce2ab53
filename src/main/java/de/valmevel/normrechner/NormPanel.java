/*
 * Builds the Swing panel of a normal-score converter with five normal scales (z, T, IQ, SW and
 * value points), giving each a density chart and a cumulative percent chart, plus six text fields
 * and a slider for entering a score on any scale. Each field listener first validates the optional
 * confidence-interval settings through storeCI. It then turns a decimal comma into a dot and hands
 * the number to the Compute object, which is built with a reference to this panel. The public
 * setters, setSlider, setDomainhairValue, setInterpretation and the two marker removers are the
 * entry points that update shown values, crosshairs, confidence bands and verdict text. Display
 * choices, language, interpretation scheme and confidence settings persist in one shared
 * Preferences node, and setEvaluation must run before createChartPanel because the charts read
 * normalRange when shading the normal band.
 */
package de.valmevel.normrechner;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.prefs.Preferences;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.function.Function2D;
import org.jfree.data.function.NormalDistributionFunction2D;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.Layer;
import org.jfree.ui.TextAnchor;

/**
 * 
 * 
 * <b>NormPanel.java</b>:
 * Enthält die grafische Oberfläche inklusive Auswahlmöglichkeiten
 * für z-Wert / IQ / PR etc.
 */
public class NormPanel extends JPanel implements ChangeListener 
{
	private static final long serialVersionUID = 1L;
	
	// Indizes der Normalverteilungen: z-, T-, IQ-, SW-Werte und Wertpunkte
	public static final int Z = 0;
	public static final int T = 1;
	public static final int IQ = 2;
	public static final int SW = 3;
	public static final int ValuePoint = 4;
	
	// Formatierungen für die verschiedenen Darstellungen
	private final DecimalFormat df1 = new DecimalFormat("0.0");
	/**
	 * Together with df1 above, these give one, two or three decimals; each text field uses one as
	 * its formatter and for setText, so z shows three decimals, wertPunkt one and the other fields
	 * two.
	 */
	private final DecimalFormat df2 = new DecimalFormat("0.00");
	private final DecimalFormat df3 = new DecimalFormat("0.000");
	
	// Zusammenfassung der Testergebnisse
	private final JLabel evaluationLabel = new JLabel();
	
	/* Normalverteilungen */
	private final JFreeChart[][] chart = new JFreeChart[5][2];
	/**
	 * One chart viewer for all ten charts; the listeners swap which chart it shows rather than
	 * creating new panels.
	 */
	private ChartPanel chartPanel;
	
	/* Slider */
	private final JSlider slider = new JSlider(0,100000,50000);
	
	/* Verschiedene Wertfelder */
	private final JFormattedTextField zWert = new JFormattedTextField(df3);
	private final JFormattedTextField TWert = new JFormattedTextField(df2);
	private final JFormattedTextField PRWert = new JFormattedTextField(df2);
	private final JFormattedTextField IQWert = new JFormattedTextField(df2);
	private final JFormattedTextField SWWert = new JFormattedTextField(df2);
	private final JFormattedTextField wertPunkt = new JFormattedTextField(df1);
	
	//Reliabilitätskoeffizient
	private final JFormattedTextField rTT = new JFormattedTextField(df3);
	//Alpha
	private final JFormattedTextField rAlpha = new JFormattedTextField(df3);
	//Confidence intervall
	private final JCheckBox rTTBox = new JCheckBox();
	//Reliabilitätskoeffizient - Beschreibung
	private final JLabel[] rTTLabel = new JLabel[3];
	
	//Berechnungen
	private final Compute compute = new Compute(this);
	
	/**
	 * Replaced by setEvaluation whenever the interpretation scheme or language changes, so the
	 * instance created here is overwritten during construction.
	 */
	private Evaluation evaluation = new Evaluation();
	
	/**
	 * Lower and upper z bounds of the shaded normal band, filled by setEvaluation and read by both
	 * createChart overloads.
	 */
	private final double[] normalRange = new double[2];
	
	/* Logo */
	private final JLabel logolabel = new JLabel(new ImageIcon(
			this.getClass().getClassLoader().getResource("img/logo.jpg")));
	/**
	 * A button rather than a label so it can carry a rollover icon and react to clicks.
	 */
	private final JButton hplabel = new JButton(new ImageIcon(
			this.getClass().getClassLoader().getResource("img/hp.jpg")));
	
	/* Hilfebutton */
	private final JButton infoButton = new JButton(new ImageIcon(
			this.getClass().getClassLoader().getResource("img/help_small.png")));
	private final JButton prefButton = new JButton(new ImageIcon(
			this.getClass().getClassLoader().getResource("img/preferences.png")));
	
	/* Kalenderfunktion */
	private final JButton calButton = new JButton(new ImageIcon(
			this.getClass().getClassLoader().getResource("img/calendar.png")));
	
	/* Sprache */
	private final JButton germanButton = new JButton(new ImageIcon(
			this.getClass().getClassLoader().getResource("img/de.png")));
	private final JButton englishButton = new JButton(new ImageIcon(
			this.getClass().getClassLoader().getResource("img/us.png")));

	/* Beschriftungen */
	private final JComboBox anzeige = new JComboBox();
	private final JComboBox verteilung = new JComboBox();
	
	/**
	 * labels[0] and [1] caption the two combo boxes, [2] to [7] caption the six value fields;
	 * their texts are set in adjustLanguage.
	 */
	private final JLabel[] labels = new JLabel[8];
	
	/**
	 * Static settings node shared by all instances; the keys used here are language, display,
	 * distribution, CI, Alpha, rel and interpretation.
	 */
	public static Preferences prefs = Preferences.userNodeForPackage(NormFrame.class);

	
	/**
	 * constructor 
	 */
	public NormPanel(Evaluation evaluation,String id, String title, String helpset, double lowerNormalRange, double upperNormalRange) {
		this.normalRange[0] = lowerNormalRange;
		this.normalRange[1] = upperNormalRange;
		this.initComponets();
		// Runs only after every component exists, because compute holds this panel and is handed
		// the starting z of 0.
		this.compute.zWert(0.0);
		
	}

	private void initComponets() {
		// setEvaluation comes first so normalRange is filled before createChartPanel shades the
		// normal band into every chart.
		this.setEvaluation();
		
		this.createChartPanel();
		
		
		// The label objects must exist before adjustLanguage assigns their texts.
		for (int i = 0; i < this.labels.length; i++)
			this.labels[i] = new JLabel();
		for (int i = 0; i < this.rTTLabel.length; i++)
			this.rTTLabel[i] = new JLabel();
		this.adjustLanguage();
		
		// Column 4 and row 6 grow; row 6 holds the chart, row 2 the logo, and rows 4, 8, 10, 12
		// and 14 hold the control strips.
		this.setLayout(new FormLayout(
				"8dlu, 60px, 5px, pref:grow, 10px, 8dlu",
				"3dlu, pref, 10dlu, pref, 3dlu, pref:grow, 3dlu, pref, 3dlu, pref, 5dlu, pref, 10dlu, pref, 5dlu"));
		final CellConstraints cc = new CellConstraints();
		
		// Preferred, maximum and minimum size are all 660 by 680, pinning the panel to one size.
		this.setPreferredSize(new Dimension(660,680));
		this.setMaximumSize(new Dimension(660,680));
		this.setMinimumSize(new Dimension(660,680));		
		this.setBackground(Color.white);
		
		//Hilfebutton
		this.infoButton.setPreferredSize(new Dimension(28,28));
		this.infoButton.setFocusable(false);
		// Opens the help page whose URI text comes from the message bundle; any failure, such as a
		// malformed URI or a desktop without browse support, shows an error dialog.
		this.infoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					Desktop.getDesktop().browse(new URI(Messages.getString("NormPanel.10")));
				} catch (Exception e1) {
					JOptionPane.showMessageDialog(null,Messages.getString("NormPanel.12"),Messages.getString("NormPanel.13"), JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		
		
		//logolabel
		this.hplabel.setRolloverEnabled(true);
		this.hplabel.setRolloverIcon(new ImageIcon(
				this.getClass().getClassLoader().getResource("img/hp_rollover.png")));
		this.hplabel.setFocusable(false);
		this.hplabel.setBackground(null);
		this.hplabel.setBorder(null);
		this.hplabel.setBorderPainted(false);
		// Same as the help button, but any failure is ignored without a message.
		this.hplabel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					Desktop.getDesktop().browse(new URI(Messages.getString("NormPanel.19")));
				}catch (Exception e1) {}
			}
		});
		
		//preferences Button
		this.prefButton.setPreferredSize(new Dimension(28,28));
		this.prefButton.setFocusable(false);		
		this.prefButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				NormPanel.this.changeEvaluation();
			}
			
		});
		
		//Calender Button
		this.calButton.setPreferredSize(new Dimension(28,28));
		this.calButton.setFocusable(false);
		this.calButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				age();
			}
			
		});
				
		//Sprachauswahl
		this.germanButton.setPreferredSize(new Dimension(28,28));
		this.germanButton.setFocusable(false);
		// Acts only when language 0 is not already active: the choice is persisted,
		// Messages.language is set, then evaluation texts, widget texts and finally the computed
		// values are rebuilt, in that order, since each step reads its strings through Messages.
		this.germanButton.addActionListener(new ActionListener(){
			public void actionPerformed(final ActionEvent e){	
				if(Messages.language == 0)
					return;
				NormPanel.prefs.put("language","0");
				Messages.language = 0;
				NormPanel.this.setEvaluation();
				adjustLanguage();		
				NormPanel.this.compute.neueBerechnungen();
			}
		});
		this.englishButton.setPreferredSize(new Dimension(28,28));
		this.englishButton.setFocusable(false);
		// Mirror of the German button for language 1.
		this.englishButton.addActionListener(new ActionListener(){
			public void actionPerformed(final ActionEvent e){	
				if(Messages.language == 1)
					return;
				NormPanel.prefs.put("language","1");
				Messages.language = 1;
				NormPanel.this.setEvaluation();

				adjustLanguage();
				NormPanel.this.compute.neueBerechnungen();
				
			}
		});

		// Starting texts shown until the first computation replaces them.
		this.zWert.setText(this.df3.format(0));
		this.TWert.setText(this.df2.format(50));
		this.IQWert.setText(this.df2.format(100));
		this.SWWert.setText(this.df2.format(100));
		this.wertPunkt.setText(this.df1.format(5));
		this.PRWert.setText(this.df2.format(50) + "%");
		
		
		// Stores the chosen scale and shows chart[scale][curve], with the curve index taken from
		// verteilung; the verteilung listener does the same, so changing either box selects the
		// matching chart.
		this.anzeige.addActionListener(new ActionListener(){
			public void actionPerformed(final ActionEvent e) {
				NormPanel.prefs.put("display", NormPanel.this.anzeige.getSelectedIndex()+"");
				chartPanel.setChart(NormPanel.this.chart[NormPanel.this.anzeige.getSelectedIndex()][NormPanel.this.verteilung.getSelectedIndex()]);
			}			
		});


		// Old confidence bands are removed first so toggling never leaves stale markers. When
		// switched on, the fields are refilled from preferences (defaults 90% and 0.95), checked
		// by storeCI, and the current z is recomputed so new bands appear; when switched off
		// nothing is recomputed.
		this.rTTBox.addActionListener(new ActionListener(){
			public void actionPerformed(final ActionEvent e) {
			removeForegroundMarkers();
			NormPanel.prefs.put("CI",NormPanel.this.rTTBox.isSelected()+"");
			NormPanel.this.rTTLabel[1].setVisible(NormPanel.this.rTTBox.isSelected());
			NormPanel.this.rTTLabel[2].setVisible(NormPanel.this.rTTBox.isSelected());
			NormPanel.this.rAlpha.setVisible(NormPanel.this.rTTBox.isSelected());
			NormPanel.this.rTT.setVisible(NormPanel.this.rTTBox.isSelected());
			
			if(NormPanel.this.rTTBox.isSelected()){
				NormPanel.this.rAlpha.setText(NormPanel.this.df1.format(NormPanel.prefs.getFloat("Alpha", 90)) + "%");
				NormPanel.this.rTT.setText(NormPanel.this.df3.format(NormPanel.prefs.getFloat("rel", .95f)));	
				if(!NormPanel.this.storeCI())
					return;
				
				// The z field may hold a decimal comma, so commas become dots before
				// Double.parseDouble.
				String input = NormPanel.this.zWert.getText().replaceAll(",", "\\.");
				final double value = Double.parseDouble(input);
				NormPanel.this.compute.zWert(value);						
			}}}
		);
		
		// Restores checkbox state and field visibility from the saved CI flag; the alpha and
		// reliability fields are filled only when it is on.
		boolean CI = prefs.getBoolean("CI", false);
		if(CI){
			this.rAlpha.setText(this.df1.format(prefs.getFloat("Alpha", 90)) + "%");
			this.rTT.setText(this.df3.format(prefs.getFloat("rel", .95f)));
		}			
		this.rTTLabel[1].setVisible(CI);
		this.rTTLabel[2].setVisible(CI);
		this.rAlpha.setVisible(CI);
		this.rTT.setVisible(CI);
		this.rTTBox.setSelected(CI);
		
		this.rAlpha.setHorizontalAlignment(SwingConstants.CENTER);
		this.rTT.setHorizontalAlignment(SwingConstants.CENTER);
		
		this.rTT.setColumns(6);
		this.rAlpha.setColumns(6);
		
		this.verteilung.addActionListener(new ActionListener(){
			public void actionPerformed(final ActionEvent e) {
				NormPanel.prefs.put("distribution", NormPanel.this.verteilung.getSelectedIndex()+"");
				chartPanel.setChart(NormPanel.this.chart[NormPanel.this.anzeige.getSelectedIndex()][NormPanel.this.verteilung.getSelectedIndex()]);
			}			
		});
		
		
		// Sub-panel with the two combo boxes and their captions in columns 2, 4, 6 and 8.
		final JPanel anzeigenauswahl = new JPanel(new FormLayout(
				"12dlu, pref, 3dlu, pref, 6dlu, pref, 3dlu, pref, pref:grow",
				"1dlu, pref, 1dlu"));
		anzeigenauswahl.setPreferredSize(new Dimension(550, 25));
		anzeigenauswahl.setBackground(Color.white);
		
		anzeigenauswahl.add(this.labels[0], cc.xy(2,2));
		anzeigenauswahl.add(this.anzeige, cc.xy(4, 2));
		anzeigenauswahl.add(this.labels[1], cc.xy(6, 2));
		anzeigenauswahl.add(this.verteilung, cc.xy(8, 2));
		
		// The panel itself is the slider's ChangeListener; see stateChanged.
		this.slider.addChangeListener(this);
		this.slider.setBackground(Color.white);
		this.slider.setFocusable(false);
		this.slider.setPreferredSize(new Dimension(530, 50));
		
		
		
		// Six caption and field pairs in the odd columns 1 to 11: z, T, IQ, SW, value point and
		// percentile rank.
		final JPanel wertepanel = new JPanel(new FormLayout(
				"pref:grow, 10dlu, pref:grow, 10dlu, pref:grow, 10dlu, pref:grow, 10dlu, pref:grow, 10dlu, pref:grow, 10dlu, pref:grow, 3dlu",
		"pref, 1dlu, pref"));
		wertepanel.setPreferredSize(new Dimension(535,50));
		wertepanel.setBackground(Color.white);
		
		
		wertepanel.add(this.labels[2], cc.xy(1,1,CellConstraints.CENTER,CellConstraints.CENTER));
		wertepanel.add(this.labels[3], cc.xy(3,1,CellConstraints.CENTER,CellConstraints.CENTER));
		wertepanel.add(this.labels[4], cc.xy(5,1,CellConstraints.CENTER,CellConstraints.CENTER));
		wertepanel.add(this.labels[5], cc.xy(7,1,CellConstraints.CENTER,CellConstraints.CENTER));
		wertepanel.add(this.labels[6], cc.xy(9,1,CellConstraints.CENTER,CellConstraints.CENTER));
		wertepanel.add(this.labels[7], cc.xy(11,1,CellConstraints.CENTER,CellConstraints.CENTER));
		
		wertepanel.add(this.zWert, cc.xy(1,3));
		wertepanel.add(this.TWert, cc.xy(3,3));
		wertepanel.add(this.IQWert, cc.xy(5,3));
		wertepanel.add(this.SWWert, cc.xy(7,3));
		wertepanel.add(this.wertPunkt, cc.xy(9,3));
		wertepanel.add(this.PRWert, cc.xy(11,3));
		
		// Confidence row: checkbox and its caption, then reliability caption and field, then alpha
		// caption and field.
		final JPanel relPanel = new JPanel(new FormLayout(
				"25px, pref, 10dlu, pref, 5dlu:grow, pref, 3dlu, pref, 5dlu:grow, pref, 3dlu, pref",
		"pref"));
		relPanel.setBackground(Color.white);
		relPanel.add(this.rTTBox, cc.xy(1,1, CellConstraints.RIGHT,CellConstraints.CENTER));
		relPanel.add(this.rTTLabel[0], cc.xy(2,1,CellConstraints.LEFT,CellConstraints.CENTER));
		relPanel.add(this.rTTLabel[1], cc.xy(4,1, CellConstraints.RIGHT,CellConstraints.CENTER));
		relPanel.add(this.rTT, cc.xy(6,1, CellConstraints.LEFT,CellConstraints.CENTER));
		relPanel.add(this.rTTLabel[2], cc.xy(8,1, CellConstraints.RIGHT,CellConstraints.CENTER));
		relPanel.add(this.rAlpha, cc.xy(10,1, CellConstraints.LEFT,CellConstraints.CENTER));

		
		this.zWert.setHorizontalAlignment(SwingConstants.CENTER);
		this.TWert.setHorizontalAlignment(SwingConstants.CENTER);
		this.IQWert.setHorizontalAlignment(SwingConstants.CENTER);
		this.SWWert.setHorizontalAlignment(SwingConstants.CENTER);
		this.wertPunkt.setHorizontalAlignment(SwingConstants.CENTER);
		this.PRWert.setHorizontalAlignment(SwingConstants.CENTER);

		// Editing reliability, alpha or z each ends by recomputing from the current z field, so a
		// changed confidence setting takes effect at once.
		this.rTT.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// Einlesen und Aktion ausführen
				if (!NormPanel.this.storeCI())
					return;
				
				String input = NormPanel.this.zWert.getText().replaceAll(",", "\\.");
				final double value = Double.parseDouble(input);
				NormPanel.this.compute.zWert(value);		
			
				
			}
		});
		
		this.rAlpha.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// Einlesen und Aktion ausführen
				if (!NormPanel.this.storeCI())
					return;
				
				String input = NormPanel.this.zWert.getText().replaceAll(",", "\\.");
				final double value = Double.parseDouble(input);
				NormPanel.this.compute.zWert(value);		
			
				
			}
		});

		
				this.zWert.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// Einlesen und Aktion ausführen
				if (!NormPanel.this.storeCI())
					return;
				
				String input = NormPanel.this.zWert.getText().replaceAll(",", "\\.");
				final double value = Double.parseDouble(input);
				NormPanel.this.compute.zWert(value);
				
			}
		});
		
		
		// Each scale field parses its own text and calls the matching inverse method on compute
		// instead of zWert.
		this.TWert.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				if (!NormPanel.this.storeCI())
					return;

				String input = NormPanel.this.TWert.getText().replaceAll(",", "\\.");
				final double value = Double.parseDouble(input);
				NormPanel.this.compute.inverserTWert(value);
			}
		});
		
		this.IQWert.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				if (!NormPanel.this.storeCI())
					return;

				String input = NormPanel.this.IQWert.getText().replaceAll(",", "\\.");
				final double value = Double.parseDouble(input);
				NormPanel.this.compute.inverserIQWert(value);
			}
		});
		
		this.SWWert.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				if (!NormPanel.this.storeCI())
					return;

				String input = NormPanel.this.SWWert.getText().replaceAll(",", "\\.");
				final double value = Double.parseDouble(input);
				NormPanel.this.compute.inverserSWWert(value);
			}
		});
		
		this.wertPunkt.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				if (!NormPanel.this.storeCI())
					return;

				String input = NormPanel.this.wertPunkt.getText().replaceAll(",", "\\.");
				final double value = Double.parseDouble(input);
				NormPanel.this.compute.inverserValuePoint(value);
			}
		});
		
		
		this.PRWert.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				if (!NormPanel.this.storeCI())
					return;
				
				
				// After comma conversion every character other than digits and dots is dropped, so
				// the percent sign and spaces do not break parsing; for example "84,13 %" becomes
				// 84.13.
				String input = NormPanel.this.PRWert.getText().replaceAll(",", "\\.");
				input = input.replaceAll("[^0-9\\.]", "");
				final double value = Double.parseDouble(input);
				NormPanel.this.compute.inverserPRWert(value);
			}
		});
		
		
		// Button strip: help, calendar and preferences in columns 1, 3 and 5, then the German and
		// English buttons in 7 and 9 after a wider gap.
		final JPanel buttonPanel = new JPanel(new FormLayout(
				"pref, 2dlu, pref, 2dlu, pref, 8dlu, pref, 2dlu, pref, 6dlu",
		"pref"));
		buttonPanel.setBackground(Color.white);
		buttonPanel.add(this.germanButton, cc.xy(7, 1,CellConstraints.CENTER,CellConstraints.CENTER));
		buttonPanel.add(this.englishButton, cc.xy(9, 1,CellConstraints.CENTER,CellConstraints.CENTER));
		buttonPanel.add(this.infoButton, cc.xy(1, 1,CellConstraints.CENTER,CellConstraints.CENTER));
		buttonPanel.add(this.calButton, cc.xy(3, 1,CellConstraints.CENTER,CellConstraints.CENTER));
		buttonPanel.add(this.prefButton, cc.xy(5, 1,CellConstraints.CENTER,CellConstraints.CENTER));
		
		
		this.add(this.logolabel, cc.xyw(2, 2, 4, CellConstraints.FILL,CellConstraints.CENTER));
		
		// buttonPanel and anzeigenauswahl share cell (4,4), held apart by right and left alignment.
		// The evaluation label and homepage button share row 14 the same way.
		this.add(buttonPanel, cc.xy(4, 4, CellConstraints.RIGHT,CellConstraints.BOTTOM));
		this.add(anzeigenauswahl, cc.xy(4, 4, CellConstraints.LEFT,CellConstraints.BOTTOM));
		this.add(this.slider, cc.xy(4, 8,CellConstraints.FILL,CellConstraints.CENTER));
		
		this.add(wertepanel, cc.xy(4, 10,CellConstraints.LEFT,CellConstraints.CENTER));
		this.add(relPanel, cc.xy(4, 12,CellConstraints.LEFT,CellConstraints.CENTER));
		
		this.add(this.evaluationLabel, cc.xy(4, 14,CellConstraints.LEFT,CellConstraints.CENTER));
		this.add(this.hplabel, cc.xy(4, 14,CellConstraints.RIGHT,CellConstraints.CENTER));

		// The chart panel is created only here, so the earlier adjustLanguage call could not yet
		// switch its chart.
		this.chartPanel = new ChartPanel(this.chart[NormPanel.Z][0]);
		this.chartPanel.setPreferredSize(new Dimension(600, 300));
		this.chartPanel.setMaximumDrawHeight(1050);
		this.chartPanel.setMaximumDrawWidth(1600);
		this.chartPanel.setDomainZoomable(true);
		this.chartPanel.setRangeZoomable(true);
		this.add(this.chartPanel, cc.xyw(2, 6, 4, CellConstraints.FILL,CellConstraints.FILL));	
		
		// Reapplies the saved display and distribution indices; a stored index outside the combo
		// range throws, and the catch ends the restore without further steps.
		try {
			this.anzeige.setSelectedIndex(NormPanel.prefs.getInt("display", 0));
			this.verteilung.setSelectedIndex(NormPanel.prefs.getInt("distribution", 0));
			this.chartPanel.setChart(this.chart[this.anzeige.getSelectedIndex()][this.verteilung.getSelectedIndex()]);
			
		} catch (final Exception e) {}
		
	}
	
	
	
	/**
	 * Builds the ten charts: the first index is the scale (Z, T, IQ, SW, ValuePoint with mean and
	 * sd 0/1, 50/10, 100/15, 100/10, 10/3), the second is 0 for the density chart and 1 for the
	 * cumulative percent chart. New chart objects are made on every call, so chartPanel must
	 * afterwards be pointed at the new array entry.
	 */
	private void createChartPanel() {

			this.chart[NormPanel.Z][0] = this.createChart(0, 1, Messages.getString("NormPanel.20"));
			this.chart[NormPanel.T][0] = this.createChart(50, 10, Messages.getString("NormPanel.21"));
			this.chart[NormPanel.IQ][0] = this.createChart(100, 15, Messages.getString("NormPanel.22"));
			this.chart[NormPanel.SW][0] = this.createChart(100, 10, Messages.getString("NormPanel.23"));
			this.chart[NormPanel.ValuePoint][0] = this.createChart(10, 3, Messages.getString("NormPanel.24"));
			
			this.chart[NormPanel.Z][1] = this.createChart(0, 1,Messages.getString("NormPanel.38"),Messages.getString("NormPanel.20"));
			this.chart[NormPanel.T][1] = this.createChart(50, 10, Messages.getString("NormPanel.38"),Messages.getString("NormPanel.21"));
			this.chart[NormPanel.IQ][1] = this.createChart(100, 15, Messages.getString("NormPanel.38"),Messages.getString("NormPanel.22"));
			this.chart[NormPanel.SW][1] = this.createChart(100, 10, Messages.getString("NormPanel.38"),Messages.getString("NormPanel.23"));
			this.chart[NormPanel.ValuePoint][1] = this.createChart(10, 3, Messages.getString("NormPanel.38"),Messages.getString("NormPanel.24"));	
			
			for(int m = 0; m< this.chart.length;m++)
				for(int n = 0; n<this.chart[m].length;n++)
					this.chart[m][n].setAntiAlias(true);

	}

	
	
	
	
	
	/**
	 * Rebuilds combo models, captions and every chart axis label from the current Messages
	 * language. Replacing a model resets its selection to the first item, so the saved indices are
	 * reapplied; during construction chartPanel is still null, so setChart throws there and the
	 * catch lets construction go on.
	 */
	private void adjustLanguage() {
	 
	final String[] comboBoxAuswahl = new String[5];
	comboBoxAuswahl[0]= Messages.getString("NormPanel.20");
	comboBoxAuswahl[1]= Messages.getString("NormPanel.21");
	comboBoxAuswahl[2]= Messages.getString("NormPanel.22");
	comboBoxAuswahl[3]= Messages.getString("NormPanel.23");
	comboBoxAuswahl[4]= Messages.getString("NormPanel.24");
	
	this.anzeige.setModel(new DefaultComboBoxModel(comboBoxAuswahl));

	final String[] comboBoxVerteilung = {Messages.getString("NormPanel.25"),Messages.getString("NormPanel.26")};
	this.verteilung.setModel(new DefaultComboBoxModel(comboBoxVerteilung));
	
	try {
		this.anzeige.setSelectedIndex(NormPanel.prefs.getInt("display", 0));
		this.verteilung.setSelectedIndex(NormPanel.prefs.getInt("distribution", 0));
		this.chartPanel.setChart(this.chart[this.anzeige.getSelectedIndex()][this.verteilung.getSelectedIndex()]);
		
	} catch (final Exception e) {}
	
	this.labels[0].setText(Messages.getString("NormPanel.29"));
	this.labels[1].setText(Messages.getString("NormPanel.30"));
	this.labels[2].setText(Messages.getString("NormPanel.20"));
	this.labels[3].setText(Messages.getString("NormPanel.21"));
	this.labels[4].setText(Messages.getString("NormPanel.22"));
	this.labels[5].setText(Messages.getString("NormPanel.23"));
	this.labels[6].setText(Messages.getString("NormPanel.24"));
	this.labels[7].setText(Messages.getString("NormPanel.38"));
	
	this.rTTLabel[0].setText(Messages.getString("NormPanel.99"));
	this.rTTLabel[1].setText(Messages.getString("NormPanel.100"));
	this.rTTLabel[2].setText(Messages.getString("NormPanel.101"));
	
	
	((XYPlot)this.chart[NormPanel.Z][0].getPlot()).getRangeAxis().setLabel(Messages.getString("NormPanel.71"));
	((XYPlot)this.chart[NormPanel.T][0].getPlot()).getRangeAxis().setLabel(Messages.getString("NormPanel.71"));
	((XYPlot)this.chart[NormPanel.IQ][0].getPlot()).getRangeAxis().setLabel(Messages.getString("NormPanel.71"));
	((XYPlot)this.chart[NormPanel.SW][0].getPlot()).getRangeAxis().setLabel(Messages.getString("NormPanel.71"));
	((XYPlot)this.chart[NormPanel.ValuePoint][0].getPlot()).getRangeAxis().setLabel(Messages.getString("NormPanel.71"));
	((XYPlot)this.chart[NormPanel.Z][1].getPlot()).getRangeAxis().setLabel(Messages.getString("NormPanel.38"));
	((XYPlot)this.chart[NormPanel.T][1].getPlot()).getRangeAxis().setLabel(Messages.getString("NormPanel.38"));
	((XYPlot)this.chart[NormPanel.IQ][1].getPlot()).getRangeAxis().setLabel(Messages.getString("NormPanel.38"));
	((XYPlot)this.chart[NormPanel.SW][1].getPlot()).getRangeAxis().setLabel(Messages.getString("NormPanel.38"));
	((XYPlot)this.chart[NormPanel.ValuePoint][1].getPlot()).getRangeAxis().setLabel(Messages.getString("NormPanel.38"));
	
	((XYPlot)this.chart[NormPanel.Z][0].getPlot()).getDomainAxis().setLabel(Messages.getString("NormPanel.20"));
	((XYPlot)this.chart[NormPanel.T][0].getPlot()).getDomainAxis().setLabel(Messages.getString("NormPanel.21"));
	((XYPlot)this.chart[NormPanel.IQ][0].getPlot()).getDomainAxis().setLabel(Messages.getString("NormPanel.22"));
	((XYPlot)this.chart[NormPanel.SW][0].getPlot()).getDomainAxis().setLabel(Messages.getString("NormPanel.23"));
	((XYPlot)this.chart[NormPanel.ValuePoint][0].getPlot()).getDomainAxis().setLabel(Messages.getString("NormPanel.24"));
	((XYPlot)this.chart[NormPanel.Z][1].getPlot()).getDomainAxis().setLabel(Messages.getString("NormPanel.20"));
	((XYPlot)this.chart[NormPanel.T][1].getPlot()).getDomainAxis().setLabel(Messages.getString("NormPanel.21"));
	((XYPlot)this.chart[NormPanel.IQ][1].getPlot()).getDomainAxis().setLabel(Messages.getString("NormPanel.22"));
	((XYPlot)this.chart[NormPanel.SW][1].getPlot()).getDomainAxis().setLabel(Messages.getString("NormPanel.23"));
	((XYPlot)this.chart[NormPanel.ValuePoint][1].getPlot()).getDomainAxis().setLabel(Messages.getString("NormPanel.24"));
	}
	
	
	/**
	 * Erzeugt einen JFreeChart mit:
	 * - kumulierten Wahrscheinlichkeiten (in Prozent) auf der Y-Achse
	 * - Werten der Verteilung auf der X-Achse
	 * @param m
	 * @param sd
	 * @param xAchse
	 * @param yAchse
	 * @return
	 */
	private JFreeChart createChart(final double m, final double sd, final String xAchse, final String yAchse)
	{
		// The crosshair locks onto the data so it snaps to a sampled curve point, and the range
		// crosshair is shown so the percentile can be marked on the vertical axis.
		final JFreeChart chart = ChartFactory.createXYLineChart(null, xAchse,
				yAchse, this.createCummulativeDataset(m, sd), PlotOrientation.VERTICAL, false, true, false);
		chart.setAntiAlias(true);
		chart.setBackgroundPaint(Color.white);
		final XYPlot plot =  (XYPlot)chart.getPlot();
		plot.setOrientation(PlotOrientation.VERTICAL);
		plot.setDomainGridlinePaint(Color.LIGHT_GRAY);
		plot.setRangeGridlinePaint(Color.LIGHT_GRAY);
		plot.setBackgroundPaint(Color.white);
		
		plot.setDomainCrosshairValue(m);
		plot.setDomainCrosshairVisible(true);
		plot.setDomainCrosshairLockedOnData(true);
		
		plot.setRangeCrosshairVisible(true);
		
		
		// Here the band lies on the range axis in percent: each z bound goes through CDF.cdf and
		// is multiplied by 100, so the band is the same height on every scale, e.g. bounds of ±1
		// span CDF.cdf(-1)*100 to CDF.cdf(1)*100.
		if(this.normalRange[0] != Double.NaN && this.normalRange[1] != Double.NaN) {
			final double lowerRange = CDF.cdf(this.normalRange[0]) * 100;
			final double upperRange = CDF.cdf(this.normalRange[1]) * 100;
			
			final IntervalMarker target = new IntervalMarker(lowerRange, upperRange);
			target.setPaint(new Color(150,150,255,100));
			plot.addRangeMarker(target, Layer.BACKGROUND);
		}

return chart;
}

	
	/**
	 * Samples from three standard deviations below the mean to three above in steps of a
	 * thousandth of that width, storing CDF.cdf of the standardized value times 100; for IQ (100,
	 * 15) x runs from 55 to 145 in steps of 0.09.
	 */
	private XYDataset createCummulativeDataset(final double m, final double sd) {
        final XYSeries series1 = new XYSeries(Messages.getString("NormPanel.70"));
        final double end = m + 3 * sd;
        final double fraction = ((m + 3 * sd) - (m - 3 * sd)) / 1000;
		for (double value = m - 3 * sd; value <= end; value += fraction) {
			series1.add(value, CDF.cdf((value - m) / sd) * 100);
		}
		return new XYSeriesCollection(series1); 
	}
	
	
	
	/**
	 * 
	 * Erzeugt einen JFreeChart mit:
	 * - Dichte auf der Y-Achse
	 * - Werten der Verteilung auf der X-Achse
	 * 
	 * 
	 * @param m
	 * @param sd
	 * @param xAchse
	 * @return
	 */
	private JFreeChart createChart(final double m, final double sd, final String xAchse)	{
		// Density variant: the crosshair moves freely rather than snapping to samples, and no
		// range crosshair is shown.
		final JFreeChart chart = ChartFactory.createXYLineChart(null, xAchse,
				Messages.getString("NormPanel.71"), this.createDataset(m, sd), PlotOrientation.VERTICAL,
				false, true, false);
		chart.setAntiAlias(true);
		chart.setBackgroundPaint(Color.white);
		final XYPlot plot =  (XYPlot)chart.getPlot();
		plot.setOrientation(PlotOrientation.VERTICAL);
		plot.setDomainGridlinePaint(Color.LIGHT_GRAY);
		plot.setRangeGridlinePaint(Color.LIGHT_GRAY);
		plot.setBackgroundPaint(Color.white);
		plot.setDomainCrosshairValue(m);
		plot.setDomainCrosshairVisible(true);
		plot.setDomainCrosshairLockedOnData(false);
		plot.setRangeCrosshairVisible(false);

		// Here the band lies on the domain axis in raw units, bound times sd plus mean; e.g. IQ
		// with bounds ±0.675 spans 89.875 to 110.125.
		if(this.normalRange[0] != Double.NaN && this.normalRange[1] != Double.NaN) {
			final double lowerRange = this.normalRange[0] * sd + m;
			final double upperRange = this.normalRange[1] * sd + m;
			
			final IntervalMarker target = new IntervalMarker(lowerRange, upperRange);
			target.setPaint(new Color(150,150,255,100));
			plot.addDomainMarker(target, Layer.BACKGROUND);
		}

	return chart;
	}
	
	
	/**
	 * Removes the shaded normal bands, domain markers from density charts and range markers from
	 * cumulative ones, iterating over a copied list so removal does not alter the collection being
	 * walked; a failure on one chart is swallowed and the loop goes on.
	 */
	public void removeBackgroundMarkers()
	{
		for(int i = 0; i < this.chart.length; i++)
		{
			for(int j = 0; j < this.chart[i].length;j++)
			{
				try {
					final XYPlot plot =  (XYPlot)this.chart[i][j].getPlot();
					
					if(j == 0)
					{
						for(final Iterator it = new ArrayList(plot.getDomainMarkers(Layer.BACKGROUND)).iterator(); it.hasNext();)
							plot.removeDomainMarker(0, (IntervalMarker)it.next(), Layer.BACKGROUND);					
					}
					else
					{
						for(final Iterator it = new ArrayList(plot.getRangeMarkers(Layer.BACKGROUND)).iterator(); it.hasNext();)
							plot.removeRangeMarker(0, (IntervalMarker)it.next(), Layer.BACKGROUND);
					}
				} catch(final Exception e) {}
			}
		}
	}


	/**
	 * Clears confidence bands from the foreground layer with the same split, domain markers on
	 * density charts and range markers on cumulative charts, which is where setDomainhairValue
	 * places them.
	 */
	public void removeForegroundMarkers()
	{
		for(int i = 0; i < this.chart.length; i++) {
			for(int j = 0; j < this.chart[i].length;j++) {
				try {
					final XYPlot plot =  (XYPlot)this.chart[i][j].getPlot();
					
					if(j == 0) {
						for(final Iterator it = plot.getDomainMarkers(Layer.FOREGROUND).iterator(); it.hasNext();)
							plot.removeDomainMarker((IntervalMarker)it.next());					
					}
					else {
						for(final Iterator it = plot.getRangeMarkers(Layer.FOREGROUND).iterator(); it.hasNext();)
							plot.removeRangeMarker((IntervalMarker)it.next());
					}
				} catch(final Exception e) {}
			}
		}
	}
	

	/**
	 * Moves the crosshairs of both charts for one scale: value on each domain axis, pr on the
	 * cumulative chart's range axis. ci1 is a band in scale units labelled with two decimals, ci2
	 * a band in percent labelled with one; null skips a band, and earlier bands stay until
	 * removeForegroundMarkers runs.
	 */
	public void setDomainhairValue(final int type, final double value, final double pr, final double[] ci1, final double[] ci2) {
		
		
		XYPlot plot =  (XYPlot)this.chart[type][0].getPlot();
		plot.setDomainCrosshairValue(value);	
		
		if(ci1 != null){
			
			final IntervalMarker target = new IntervalMarker(ci1[0], ci1[1]);
			target.setPaint(new Color(255,220,180,150));
			target.setLabel("CI: "+this.df2.format(ci1[0])+" - "+this.df2.format(ci1[1]));
			target.setLabelTextAnchor(TextAnchor.TOP_LEFT);
		
			plot.addDomainMarker(target, Layer.FOREGROUND);
		}
	
		
		plot =  (XYPlot)this.chart[type][1].getPlot();
		plot.setDomainCrosshairValue(value);		
		plot.setRangeCrosshairValue(pr);
	
		if(ci2 != null){
			
			final IntervalMarker target = new IntervalMarker(ci2[0], ci2[1]);
			target.setPaint(new Color(255,220,180,150));
			target.setLabel("CI: "+this.df1.format(ci2[0])+" - "+this.df1.format(ci2[1]));
			target.setLabelTextAnchor(TextAnchor.TOP_LEFT);
		
			plot.addRangeMarker(target, Layer.FOREGROUND);
		}
	}
	
	/**
	 * Rounds to three decimals before formatting, e.g. 1.23456 becomes Math.round(1234.56) = 1235,
	 * then 1.235.
	 */
	public void setZWert(double z){
		z = Math.round(z*1000);
		z = z/1000;
		this.zWert.setText(this.df3.format(z));	
	}
	
	public void setTWert(double t){
		t = Math.round(t*100);
		t = t/100;
		this.TWert.setText(this.df2.format(t));	
	}

	/**
	 * Appends the percent sign that the PR field's listener strips again when parsing.
	 */
	public void setPRWert(double pr){
		pr = Math.round(pr*100);
		pr = pr/100;
		this.PRWert.setText(this.df2.format(pr) + "%");	
	}
	
	public void setIQWert(double iq){
		iq = Math.round(iq*100);
		iq = iq/100;
		this.IQWert.setText(this.df2.format(iq));
	}
	
	public void setSWWert(double sw){
		sw = Math.round(sw*100);
		sw = sw/100;
		this.SWWert.setText(this.df2.format(sw));	
	}
	
	/**
	 * Rounded to two decimals, though df1 then shows only one.
	 */
	public void setWertPunkt(double c){
		c = Math.round(c*100);
		c = c/100;
		this.wertPunkt.setText(this.df1.format(c));	
	}
	
	/**
	 * Inverse of stateChanged: treats the z density axis as running from -c to c and maps z
	 * linearly onto 0 to the maximum; with c = 3, z = 1.5 gives 4.5 / 6 * 100000 = 75000. A
	 * changed value makes the slider fire stateChanged.
	 */
	public void setSlider(final double z) {
		
		final XYPlot plot =  (XYPlot)this.chart[NormPanel.Z][0].getPlot();
		final ValueAxis domainAxis = plot.getDomainAxis();
		final double c = domainAxis.getUpperBound();
		final double slide = (z + c) / (c*2) * this.slider.getMaximum();
		this.slider.setValue((int)slide);
	}
	
	/**
	 * The verdict text comes from whichever Evaluation setEvaluation built last.
	 */
	public void setInterpretation(final double zValue) {
		this.evaluationLabel.setText(this.evaluation.getEvaluation(zValue));	
	}
	
	
	/**
	 * Erzeuge ein Dataset für die Dichte
	 * @param m
	 * @param sd
	 * @return
	 */
    private XYDataset createDataset(final double m, final double sd) {
        // 1000 samples of the normal density over mean ± 3 sd, the same span the cumulative
        // dataset covers.
        final Function2D normal = new NormalDistributionFunction2D(m, sd);
        return DatasetUtilities.sampleFunction2D(normal, m - 3*sd , m + 3*sd, 1000, Messages.getString("NormPanel.73"));
    }
	

	/**
	 * Does nothing while the confidence fields are invalid. Otherwise the slider position maps to
	 * z across the z density chart's domain -c to c: with maximum 100000 and c = 3, value 75000
	 * gives 0.75 * 2 * 3 - 3 = 1.5, and the start value 50000 always gives 0.
	 */
	public void stateChanged(final ChangeEvent arg0) {
		if(!this.storeCI())
			return;
		
		final double slidervalue = this.slider.getValue();
		final double range = this.slider.getMaximum();
		
		final XYPlot plot =  (XYPlot)this.chart[NormPanel.Z][0].getPlot();
		
		final ValueAxis domainAxis = plot.getDomainAxis();
		final double c = domainAxis.getUpperBound();

		final double z = (slidervalue/range) * 2 * c - c;
		this.compute.zWert(z);
	}
	
	
	
	/**
	 * Offers the two interpretation schemes with the saved one preselected (default 1); cancelling
	 * returns with nothing changed. Evaluation and normalRange are rebuilt before the charts
	 * because new charts take the new band, and chartPanel is pointed at the replacement chart
	 * before values are recomputed.
	 */
	private void changeEvaluation(){
		
		final int selection = prefs.getInt("interpretation",1);
		final Object[] possibleValues = {Messages.getString("NormPanel.75"), Messages.getString("NormPanel.76")};
		final Object selectedValue = JOptionPane.showInputDialog(this,
		    Messages.getString("NormPanel.77"), Messages.getString("NormPanel.78"),	JOptionPane.INFORMATION_MESSAGE, null, possibleValues, possibleValues[selection]);

		
		if(selectedValue == null)
			return;
		
		else if(selectedValue.equals(possibleValues[0])) 
			prefs.put("interpretation", "0");
		else if(selectedValue.equals(possibleValues[1])) 
			prefs.put("interpretation", "1");
		
		this.setEvaluation();
		this.createChartPanel();
		this.chartPanel.setChart(this.chart[this.anzeige.getSelectedIndex()][this.verteilung.getSelectedIndex()]);

		this.compute.neueBerechnungen();
		
	}
	
	/**
	 * Scheme 0 uses a ±1 normal band with verdict thresholds at ±1, ±1.5 and ±2; any other value
	 * uses ±0.675 with thresholds at ±0.6667, ±1.3333 and ±2. Thresholds go in descending order
	 * ending with negative infinity, and the texts come through Messages, so this must rerun after
	 * a language change.
	 */
	private void setEvaluation(){
		final int selection = prefs.getInt("interpretation",1);

		if(selection == 0){
			this.normalRange[0] = -1.0;
			this.normalRange[1] = +1.0;
			this.evaluation =  new Evaluation();
			this.evaluation.add(2.0, Messages.getString("NormPanel.84"));
			this.evaluation.add(1.5, Messages.getString("NormPanel.85"));
			this.evaluation.add(1.0, Messages.getString("NormPanel.86"));
			this.evaluation.add(-1.0, Messages.getString("NormPanel.87"));
			this.evaluation.add(-1.5, Messages.getString("NormPanel.88"));
			this.evaluation.add(-2.0, Messages.getString("NormPanel.89"));
			this.evaluation.add(Double.NEGATIVE_INFINITY, Messages.getString("NormPanel.90"));
		}
		else{
			this.normalRange[0] = -0.675;
			this.normalRange[1] = +0.675;
			this.evaluation =  new Evaluation();
			this.evaluation.add(2.0, Messages.getString("NormPanel.84"));
			this.evaluation.add(1.3333, Messages.getString("NormPanel.85"));
			this.evaluation.add(0.6667, Messages.getString("NormPanel.86"));
			this.evaluation.add(-0.6667, Messages.getString("NormPanel.87"));
			this.evaluation.add(-1.3333, Messages.getString("NormPanel.88"));
			this.evaluation.add(-2.0, Messages.getString("NormPanel.89"));
			this.evaluation.add(Double.NEGATIVE_INFINITY, Messages.getString("NormPanel.90"));
		}
}


	/**
	 * Returns true at once when the confidence box is off. Otherwise alpha must lie strictly
	 * between 0 and 100 and reliability strictly between 0 and 1: a violation shows an error
	 * dialog and returns false, a parse failure returns false without a dialog, and only valid
	 * values are saved, e.g. "90,0%" parses as 90.0 and passes.
	 */
	private boolean storeCI() {
		
		
		boolean correct = true;
		if(this.rTTBox.isSelected())
			try{
		
						float alpha = Float.parseFloat(this.rAlpha.getText().replaceAll(",", ".").replaceAll("\\%", ""));
						float r = Float.parseFloat(this.rTT.getText().replaceAll(",", "."));
						
						
						if(alpha <= 0 || alpha >= 100){
							JOptionPane.showConfirmDialog(this,Messages.getString("NormPanel.103") , Messages.getString("NormPanel.102"), JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE);
							correct = false;
						}
						else if(r <= 0 || r >= 1){
							JOptionPane.showConfirmDialog(this,Messages.getString("NormPanel.104") , Messages.getString("NormPanel.102"), JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE);
							correct = false;
						}
						else{
									prefs.put("CI",this.rTTBox.isSelected()+"");
									prefs.put("Alpha", alpha+"");
									prefs.put("rel", r+"");}
						}
			catch(final Exception e){
				correct = false;
			}
		return correct;
	}
	
	
	/**
	 * Opens a modal dialog holding an AgePanel, centred on the root window, which must be a JFrame
	 * for the cast; setVisible blocks until the dialog closes.
	 */
	private void age(){
		final JFrame f = (JFrame)SwingUtilities.getRoot(this);
		
		final JDialog dialog = new JDialog(f, Messages.getString("NormPanel.105"), true);
		
		dialog.setContentPane(new AgePanel());
		dialog.setIconImage(Toolkit.getDefaultToolkit().createImage(this.getClass().getClassLoader().getResource("img/calendar.png")));
	
		dialog.pack();
		// The position is the frame's midpoint minus half the dialog size, so pack must run first
		// to give the dialog its size.
		final int posY = f.getY() + f.getHeight() / 2 - dialog.getHeight() / 2;
		final int posX = f.getX() + f.getWidth() / 2 - dialog.getWidth() / 2;
		
		dialog.setLocation(posX,posY);
		dialog.setVisible(true);
	}

	

}
