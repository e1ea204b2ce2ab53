/*
 * Checks CDF against known standard normal values, both quantile tails, the infinite ends at p = 0
 * and 1, and that getInvCDF undoes cdf.
 */
package de.valmevel.normrechner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CDFTest {
	@Test
	public void cdfAndQuantile() {
		assertEquals(0.5, CDF.cdf(0), 1e-9);
		assertEquals(0.8413447, CDF.cdf(1), 1e-7);
		assertEquals(0.0249979, CDF.cdf(-1.96), 1e-7);
		assertEquals(1.6448536, CDF.getInvCDF(0.95, false), 1e-7);
		// With upperTail the quantile is taken at 1 - 0.95 = 0.05, so the sign flips.
		assertEquals(-1.6448536, CDF.getInvCDF(0.95, true), 1e-7);
		assertEquals(0, CDF.getInvCDF(0.5, false), 1e-9);
		assertEquals(Double.NEGATIVE_INFINITY, CDF.getInvCDF(0, false), 0);
		assertEquals(Double.POSITIVE_INFINITY, CDF.getInvCDF(1, false), 0);
		// Steps of 0.5 are exact in binary, so z reaches 4 exactly and the loop checks 17 points.
		for (double z = -4; z <= 4; z += 0.5)
			assertEquals(z, CDF.getInvCDF(CDF.cdf(z), false), 1e-6);
	}
}
