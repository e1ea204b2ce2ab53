/*
 * Checks the rules behind the panel without a window: the confidence interval for z = 2 with
 * default preferences, how Evaluation picks a text from its thresholds, and that both message
 * bundles hold exactly the keys that the sources pass to getString.
 */
package de.valmevel.normrechner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The rules the jobs rest on: the confidence interval, the interpretation bands and the texts.
 */
public class RulesTest {
	@Test
	public void confidenceIntervalShrinksTowardTheMean() throws Exception {
		// Cleared prefs make getCI use its defaults; the panel test labels the same bounds "CI:
		// 1.54 - 2.26".
		NormPanel.prefs.clear();
		double[] ci = new Compute(null).getCI(2);
		assertEquals(1.5415, ci[0], 1e-3);
		assertEquals(2.2585, ci[1], 1e-3);
	}

	@Test
	public void evaluationTakesTheHighestBandReached() {
		Evaluation evaluation = new Evaluation();
		assertEquals("", evaluation.getEvaluation(0));
		evaluation.add(-1, "normal");
		evaluation.add(1, "");
		evaluation.add(2, "high");
		assertEquals("high", evaluation.getEvaluation(2));
		assertEquals("normal", evaluation.getEvaluation(1.5));
		assertEquals("normal", evaluation.getEvaluation(-1));
		assertEquals("", evaluation.getEvaluation(-1.01));
	}

	@Test
	public void bundlesHoldEveryKeyTheCodeReads() throws Exception {
		Set<String> keys = new HashSet<String>();
		// Only literal keys inside getString("...") are collected.
		Pattern call = Pattern.compile("getString\\(\"([^\"]+)\"\\)");
		// The path is relative, so the test must run from the project root.
		for (File source : new File("src/main/java/de/valmevel/normrechner").listFiles()) {
			Matcher m = call.matcher(new String(Files.readAllBytes(source.toPath()), "UTF-8"));
			while (m.find())
				keys.add(m.group(1));
		}
		for (String bundle : new String[] { "messages_de", "messages_en" })
			assertEquals(bundle, keys, ResourceBundle.getBundle("de.valmevel.normrechner." + bundle, Locale.ROOT).keySet());
		assertTrue(keys.size() > 40);
		// An unknown key comes back wrapped in exclamation marks.
		assertEquals("!NormPanel.0!", Messages.getString("NormPanel.0"));
	}
}
