package de.valmevel.normrechner;

/**
 * Die Normwerte zu einem Test. Jeder Wert beinhaltet drei Angaben.
 */
public class Values {
	/**
	 * Each array holds three entries. The single-value setters write only index 1.
	 */
	private float[] z = new float[3];
	private float[] IQ = new float[3];
	private float[] T = new float[3];
	private float[] PR = new float[3];
	private float[] SW = new float[3];
	private float[] c = new float[3];

	/**
	 * @return Returns the z.
	 */
	public float[] getZ() {
		return z;
	}

	/**
	 * @param z
	 *            The z to set.
	 */
	public void setZ(float[] z) {
		// The caller's array is stored, not copied. Later changes by the caller show through, and
		// an array shorter than two makes setZ(float) throw.
		this.z = z;
	}

	/**
	 * @param z
	 *            The z to set.
	 */
	public void setZ(float z) {
		// Only the middle entry changes. Indexes 0 and 2 keep their values.
		this.z[1] = z;
	}

	/**
	 * @return Returns the iQ.
	 */
	public float[] getIQ() {
		return IQ;
	}

	/**
	 * @param iq
	 *            The iQ to set.
	 */
	public void setIQ(float[] iq) {
		IQ = iq;
	}

	/**
	 * @param iq
	 *            The iQ to set.
	 */
	public void setIQ(float iq) {
		IQ[1] = iq;
	}

	/**
	 * @return Returns the t.
	 */
	public float[] getT() {
		return T;
	}

	/**
	 * @param t
	 *            The t to set.
	 */
	public void setT(float[] t) {
		T = t;
	}

	/**
	 * @param t
	 *            The t to set.
	 */
	public void setT(float t) {
		T[1] = t;
	}

	/**
	 * @return Returns the pR.
	 */
	public float[] getPR() {
		return PR;
	}

	/**
	 * @param r
	 *            The pR to set.
	 */
	public void setPR(float[] r) {
		PR = r;
	}

	/**
	 * @param r
	 *            The pR to set.
	 */
	public void setPR(float r) {
		PR[1] = r;
	}

	/**
	 * @return Returns the sW.
	 */
	public float[] getSW() {
		return SW;
	}

	/**
	 * @param sw
	 *            The sW to set.
	 */
	public void setSW(float[] sw) {
		SW = sw;
	}

	/**
	 * @param sw
	 *            The sW to set.
	 */
	public void setSW(float sw) {
		SW[1] = sw;
	}

	/**
	 * @return Returns the value point
	 */
	public float[] getC() {
		return c;
	}

	/**
	 * @param c
	 *            The value point to set.
	 */
	public void setC(float[] c) {
		this.c = c;
	}

	/**
	 * @param c
	 *            The value point to set.
	 */
	public void setC(float c) {
		this.c[1] = c;
	}
}
