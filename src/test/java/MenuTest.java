/*
 * Drives the main menu with Phone's touches at fixed points of the 800 by 480 headless phone.
 * After each touch it checks the selection flags and M.GameScreen. Each test begins on a wiped
 * phone at the main menu.
 */
import static org.junit.Assert.*;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The main menu and the screens it opens, touched where Game draws their buttons.
 */
public class MenuTest {
	/**
	 * The point tapped for Back on every sub-screen these tests open.
	 */
	static final int BACK_X = 728, BACK_Y = 439;

	/** Centre of main-menu button i, as DrawMenu lays them out. */
	static int button(int i) {
		// Matches HandleMenu's spacing of button height plus 5. For example, button(4), Exit, is
		// at y 404.
		return 144 + i * 65;
	}

	@Test
	public void eachMenuButtonOpensItsScreenAndShowsItsPress() throws Exception {
		Main main = Phone.menu();
		int opens[] = { M.GameNewMenu, M.GameAbtUs, M.GameOption, M.GameHelp };
		for (int i = 0; i < 4; i++) {
			// A press alone marks only the button under it. The release then opens the screen and
			// clears every mark.
			Phone.touch(0, 400, button(i));
			int sel[] = { main.mplaySel, main.mHighSel, main.mOptionSel, main.mHelpSel, main.mExitSel };
			for (int j = 0; j < 5; j++)
				assertEquals("button " + j + " after press on " + i, i == j ? 1 : 0, sel[j]);
			Phone.touch(2, 400, button(i));
			assertEquals(opens[i], M.GameScreen);
			assertEquals(0, main.mplaySel + main.mHighSel + main.mOptionSel + main.mHelpSel);
			Phone.tap(BACK_X, BACK_Y);
			assertEquals(M.GameMenu, M.GameScreen);
		}
		// This tap lies above the first button, so it hits none and the menu stays open.
		Phone.tap(400, 40);
		assertEquals(M.GameMenu, M.GameScreen);
	}

	@Test
	public void exitShowsTheAdAndATapEndsTheMidlet() throws Exception {
		Phone.menu();
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		Phone.tap(400, button(4));
		assertEquals(M.GameADD2, M.GameScreen);
		// Any release on the exit ad ends the MIDlet, wherever it lands.
		Phone.tap(400, 240);
		// Polls until the emulator no longer reports this MIDlet as current.
		Phone.waitUntil("the MIDlet ended", () -> MIDletBridge.getCurrentMIDlet() != midlet);
		assertFalse(Phone.main.isRunning);
	}

	@Test
	public void optionsToggleSoundAndOpenCredits() throws Exception {
		Phone.menu();
		Phone.tap(400, button(2));
		// The same point turns sound off and then on again. M.setValue starts true because
		// Phone.start sets it.
		Phone.tap(400, 216);
		assertFalse(M.setValue);
		Phone.tap(400, 216);
		assertTrue(M.setValue);
		Phone.tap(400, 306);
		assertEquals(M.GameCredit, M.GameScreen);
		Phone.tap(BACK_X, BACK_Y);
		assertEquals(M.GameOption, M.GameScreen);
		Phone.tap(BACK_X, BACK_Y);
		assertEquals(M.GameMenu, M.GameScreen);
	}

	@Test
	public void modeMenuOpensArcadeOrTimeMode() throws Exception {
		Main main = Phone.menu();
		Phone.tap(400, button(0));
		Phone.tap(400, 204);
		assertEquals(M.GameLevelMenu, M.GameScreen);
		assertEquals(1, main.GameMode);
		// Back from the level picker returns to the mode menu, not to the main menu.
		Phone.tap(700, 427);
		assertEquals(M.GameNewMenu, M.GameScreen);
		Phone.tap(400, 314);
		assertEquals(M.Going2Play, M.GameScreen);
		assertEquals(2, main.GameMode);
		assertEquals(1, main.mTLevel);
		Phone.waitFor(M.GamePlay);
		// Pause, then its Menu button, leaves Time mode for the main menu.
		Phone.tap(730, 24);
		Phone.tap(730, 144);
		assertEquals(M.GameMenu, M.GameScreen);
		Phone.tap(400, button(0));
		Phone.tap(BACK_X, BACK_Y);
		assertEquals(M.GameMenu, M.GameScreen);
	}
}
