/*
 * Starts the plot with no settings file, presses keys on the bound panel, and checks the shared
 * Global fields each key changes and the alpha,linewidth pair saved to OUTFILE.
 */
package MelsaBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class HotKeysTest {

	@Test
	public void hotKeysChangeOpacityWidthHelpAndAliasingAndSaveSettings() throws Exception {
		PlotPC.DrawPCPlot panel = RunningPlot.start(null, "2,1,300,200\n50,50,250,150,1,1,1\n");
		// The panel with the key bindings is the one laid out on screen.
		assertSame(panel, panel.getParent().getComponentAt(10, 10));

		// Key 9 sets alpha to 0.5 and saves it beside the default line width of 1.0.
		RunningPlot.press(panel, KeyEvent.VK_9);
		assertEquals(0.5f, Global.alpha, 0f);
		assertEquals("0.5,1.0\n", RunningPlot.read(Global.OUTFILE));

		// Sixty presses up and 120 down overshoot either end, so alpha stops at its limits of 1.0
		// and 0.01.
		for (int i = 0; i < 60; i++)
			RunningPlot.press(panel, KeyEvent.VK_UP);
		assertEquals(1.0f, Global.alpha, 0f);
		for (int i = 0; i < 120; i++)
			RunningPlot.press(panel, KeyEvent.VK_DOWN);
		assertEquals(0.01f, Global.alpha, 0f);

		RunningPlot.press(panel, KeyEvent.VK_RIGHT);
		assertEquals(1.2f, Global.linewidth, 1e-6f);
		RunningPlot.press(panel, KeyEvent.VK_LEFT);
		RunningPlot.press(panel, KeyEvent.VK_LEFT);
		assertEquals(1.0f, Global.linewidth, 0f);
		assertEquals("0.01,1.0\n", RunningPlot.read(Global.OUTFILE));

		RunningPlot.press(panel, KeyEvent.VK_H);
		assertEquals(1, Global.helpflag);
		RunningPlot.press(panel, KeyEvent.VK_H);
		assertEquals(0, Global.helpflag);
		RunningPlot.press(panel, KeyEvent.VK_A);
		assertEquals(1, Global.aliasflag);
	}

} // end of HotKeysTest class
