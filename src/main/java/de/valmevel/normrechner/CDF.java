package de.valmevel.normrechner;

import org.apache.commons.math3.distribution.NormalDistribution;

/**
 * Standardnormalverteilung: Verteilungsfunktion und ihre Umkehrung
 */
public class CDF {
	private static final NormalDistribution NORMAL = new NormalDistribution();

	/**
	 * @return P(Z <= z)
	 */
	public static double cdf(double z) {
		return NORMAL.cumulativeProbability(z);
	}

	/**
	 * @param upperTail
	 *            false gives the z with cdf(z) = p, true the z with 1 - cdf(z) = p
	 */
	public static double getInvCDF(double p, boolean upperTail) {
		return NORMAL.inverseCumulativeProbability(upperTail ? 1 - p : p);
	}
}
