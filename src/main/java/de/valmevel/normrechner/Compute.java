/*
 * Converts one score between norm scales that all share a standard z value. Each inverse entry
 * point maps its scale onto z and then calls neueBerechnungen, which derives T, IQ, SW, value
 * point and percentile rank from z. When the "CI" preference is set, it also derives an interval
 * band on every scale. It then pushes all results back into the NormPanel it was given. The z
 * field is the only state kept between calls, so the last conversion determines what the panel
 * shows.
 */
package de.valmevel.normrechner;

/**
 * Transformiert Normwerte ineinander
 */
public class Compute {
	private double z = 0;
	private final NormPanel panel;

	public Compute(NormPanel panel) {
		this.panel = panel;
	}

	public void inverserTWert(double t) {
		// T scale with mean 50 and step 10; for example, t = 60 gives z = 1.
		z = (t - 50) / 10;
		neueBerechnungen();
	}

	public void zWert(double zn) {
		z = zn;
		neueBerechnungen();
	}

	public void inverserIQWert(double iq) {
		// IQ scale with mean 100 and step 15; for example, iq = 130 gives z = 2.
		z = (iq - 100) / 15;
		neueBerechnungen();
	}

	public void inverserSWWert(double sw) {
		z = (sw - 100) / 10;
		neueBerechnungen();
	}

	public void inverserValuePoint(double c) {
		z = (c - 10d) / 3d;
		neueBerechnungen();
	}

	public void inverserPRWert(double pr) {
		// The percentile rank is divided by 100 before the inverse lookup, so 50 is passed as 0.5.
		z = CDF.getInvCDF(pr / 100, false);
		neueBerechnungen();
	}

	/**
	 * Errechnet aus dem z-Wert alle anderen Normwerte
	 */
	public void neueBerechnungen() {
		double t = z * 10d + 50d;
		double iq = z * 15d + 100d;
		double sw = z * 10d + 100d;
		double c = z * 3d + 10d;
		double pr = 100d * CDF.cdf(z);

		// Konfidenzintervall auf der Basis der klassischen Testtheorie
		boolean CI = NormPanel.prefs.getBoolean("CI", false);
		double[] ci = new double[2];
		double[] ciT = new double[2];
		double[] ciIQ = new double[2];
		double[] ciSW = new double[2];
		double[] ciC = new double[2];
		double[] ciPR = new double[2];

		// Bounds are computed in z and then mapped through the same linear formulas as the point
		// values, so every scale gets a consistent band.
		if (CI == true) {
			ci = getCI(z);
			ciT[0] = ci[0] * 10d + 50d;
			ciT[1] = ci[1] * 10d + 50d;
			ciIQ[0] = ci[0] * 15d + 100d;
			ciIQ[1] = ci[1] * 15d + 100d;
			ciSW[0] = ci[0] * 10d + 100d;
			ciSW[1] = ci[1] * 10d + 100d;
			ciC[0] = ci[0] * 3d + 10d;
			ciC[1] = ci[1] * 3d + 10d;
			ciPR[0] = 100d * CDF.cdf(ci[0]);
			ciPR[1] = 100d * CDF.cdf(ci[1]);
		} else {
			// Null arrays tell setDomainhairValue that no interval should be drawn.
			ci = null;
			ciT = null;
			ciIQ = null;
			ciSW = null;
			ciC = null;
			ciPR = null;
		}

		// Old markers are cleared before the new value markers are set for all five scales.
		panel.removeForegroundMarkers();

		// Eingabefeld setzen
		panel.setZWert(z);
		panel.setTWert(t);
		panel.setIQWert(iq);
		panel.setSWWert(sw);
		panel.setWertPunkt(c);
		panel.setPRWert(pr);

		panel.setDomainhairValue(NormPanel.Z, z, pr, ci, ciPR);
		panel.setDomainhairValue(NormPanel.T, t, pr, ciT, ciPR);
		panel.setDomainhairValue(NormPanel.IQ, iq, pr, ciIQ, ciPR);
		panel.setDomainhairValue(NormPanel.SW, sw, pr, ciSW, ciPR);
		panel.setDomainhairValue(NormPanel.ValuePoint, c, pr, ciC, ciPR);

		panel.setSlider(z);

		panel.setInterpretation(z);
	}

	/**
	 * Konfidenzintervall berechnen
	 * 
	 * @param z
	 *            double
	 * @return double[]
	 */
	public double[] getCI(double z) {
		double[] ci = { 0, 0 };
		// Converts the two-sided level from the "Alpha" preference to a one-sided probability; the
		// default of 90 gives (100 - 5) / 100 = 0.95.
		double alpha = (100f - (100f - NormPanel.prefs.getFloat("Alpha", 90f)) / 2f) / 100f;

		alpha = CDF.getInvCDF(alpha, false);
		double rel = NormPanel.prefs.getFloat("rel", 0.95f);

		// Regresses z toward the mean by the reliability. The half-width is the quantile times
		// sqrt(rel * (1 - rel)); for example, with z = 2 and rel = 0.95 the center is 1.9 and the
		// factor is about 0.218.
		double regression = z * rel;
		double se = alpha * Math.sqrt(rel * (1d - rel));

		ci[0] = regression - se;
		ci[1] = regression + se;

		return ci;
	}
}
