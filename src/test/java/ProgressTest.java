/*
 * Checks that DataBase keeps the unlocked level, the best Time-mode level and the arcade high
 * scores across restarts of the MIDlet on one phone. Phone.start(true) deletes the store first and
 * Phone.start(false) keeps it. restart taps through the opening ad back to the main menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Progress kept in the phone's record store across restarts of the MIDlet.
 */
public class ProgressTest {
	/** Restarts the MIDlet on the same phone and taps through the ad to the menu. */
	static Main restart() throws Exception {
		Phone.start(false);
		Phone.waitFor(M.GameADD1);
		Phone.tap(400, 240);
		Phone.waitFor(M.GameMenu);
		return Phone.main;
	}

	@Test
	public void newPhoneStartsWithLevelOneOpenAndNothingScored() throws Exception {
		Main main = Phone.start(true);
		assertEquals(1, main.mDb.READ_LEVEL());
		// Only record 1 starts at 1. Record 2 and all the scores start at 0.
		assertEquals(0, main.mDb.READ_TLEVEL());
		for (int i = 0; i < 30; i++)
			assertEquals(0, main.mDb.READ_SCORE(i));
		assertEquals(1, main.clearLevel);
		main.mDb.Update_Level("7");
		main.mDb.Update_TLevel("12");
		// Index 29 is record 32, the last one. Index 28 beside it must stay 0.
		main.mDb.Update_Score(2340, 29);
		main = Phone.start(false);
		assertEquals(7, main.clearLevel);
		assertEquals(12, main.mDb.READ_TLEVEL());
		assertEquals(2340, main.mHscore[29]);
		assertEquals(0, main.mHscore[28]);
	}

	@Test
	public void clearingLevelOneUnlocksLevelTwoForGood() throws Exception {
		Phone.menu();
		Phone.tap(400, 144);
		Phone.tap(400, 204);
		// Level 2 is still locked, so the picker stays open and level 1 is chosen next.
		Phone.tap(293, 132);
		assertEquals(M.GameLevelMenu, M.GameScreen);
		Phone.tap(200, 132);
		Phone.waitFor(M.GamePlay);
		Play.moves("00R 01R");
		Phone.waitFor(M.GameLevComplete);
		Main main = restart();
		// Clearing level 1 stored 2 in record 1, and the new MIDlet reads it back.
		assertEquals(2, main.clearLevel);
		Play.arcade(2);
		assertEquals(2, main.mLevel);
	}

	@Test
	public void highScoreIsReplacedOnlyByAHigherOne() throws Exception {
		Main main = Phone.menu();
		Play.arcade(1);
		Play.moves("00R 01R");
		Phone.waitFor(M.GameLevComplete);
		int best = main.mHscore[0];
		assertTrue(best > 0);
		assertTrue(main.isNew);
		// Replay restarts level 1 with the clock at 0.
		Phone.tap(730, 463);
		Play.swipe(0, 0, 'R');
		// Waits until ccount is 20 past the clock reading at the first clear, so the second score
		// is lower. For example, a best of 3400 left 340 units, so the wait runs past ccount 40.
		Phone.waitUntil("a slower clear", () -> main.ccount > 360 - best / main.MaxScore + 20);
		Play.moves("01R");
		Phone.waitFor(M.GameLevComplete);
		assertFalse(main.isNew);
		assertTrue(main.mScore < best);
		// A lower score leaves isNew false and the stored best unchanged.
		assertEquals(best, main.mHscore[0]);
		Main again = restart();
		assertEquals(best, again.mHscore[0]);
		Play.arcade(1);
		assertEquals(best, again.mHscore[again.mLevel - 1]);
	}

	@Test
	public void bestTimeLevelRisesAndStays() throws Exception {
		Main main = Phone.menu();
		Phone.tap(400, 144);
		Phone.tap(400, 314);
		Phone.waitFor(M.GamePlay);
		Play.moves("00R 01R");
		// Record 2 already holds 1 before the completion screen shows, and it survives a restart.
		assertEquals(1, main.mDb.READ_TLEVEL());
		Phone.waitFor(M.GameLevComplete);
		assertEquals(1, restart().mDb.READ_TLEVEL());
	}
}
