/*
 * Plays levels to their ends on the headless phone: the tally and the buttons after a clear, the
 * last level's win screen, the fail screen on time-out, the pause panel, and Time mode running
 * from level to level. Where waiting would be slow, the tests write ccount or clearLevel directly.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * What follows play: clearing, the win, the time-out, the pause panel and Time mode.
 */
public class ResultTest {
	@Test
	public void clearedLevelTalliesItsScoreThenOffersNextMenuReplay() throws Exception {
		Main main = Phone.menu();
		Play.arcade(1);
		Play.swipe(0, 0, 'R');
		Play.rest();
		int before = main.ccount;
		Play.moves("01R");
		// The arcade score is MaxScore for each unit of the 360 left on the clock at the clear.
		int left = main.mGame.TotalScore / main.MaxScore;
		assertEquals(0, main.mGame.TotalScore % main.MaxScore);
		// The clear came within 30 units of the reading taken before the last move. For example,
		// before = 100 allows left from 231 to 260.
		assertTrue(360 - left >= before && 360 - left < before + 30);
		Phone.waitFor(M.GameLevComplete);
		assertEquals(main.mGame.TotalScore, main.mScore);
		assertEquals(main.mGame.TotalScore, main.mHscore[0]);
		assertEquals(2, main.clearLevel);
		// Replay keeps level 1 and sets the clock back to 0.
		Phone.tap(730, 463);
		assertEquals(M.GamePlay, M.GameScreen);
		assertEquals(1, main.mLevel);
		assertEquals(0, main.ccount);
		Play.moves("00R 01R");
		Phone.waitFor(M.GameLevComplete);
		// The bottom middle button goes on to the next level.
		Phone.tap(400, 451);
		assertEquals(M.GamePlay, M.GameScreen);
		assertEquals(2, main.mLevel);
		// Level 2's grid has a middle row with no birds.
		assertEquals("101 000 101", Play.grid());
		Play.moves("00R 20R 01D");
		Phone.waitFor(M.GameLevComplete);
		// After a clear, the top-right button leads to the main menu.
		Phone.tap(730, 24);
		assertEquals(M.GameMenu, M.GameScreen);
	}

	@Test
	public void level30LeadsToTheWinScreen() throws Exception {
		Main main = Phone.menu();
		// Level 30 is unlocked by writing clearLevel, and seven moves clear it.
		main.clearLevel = 30;
		Play.arcade(30);
		Play.moves("20R 47L 24D 31R 13D 03D 11R");
		Phone.waitFor(M.GameWin);
		PrintStream out = System.out;
		ByteArrayOutputStream said = new ByteArrayOutputStream();
		// Standard output is captured while the store button is tapped, and it is restored in
		// finally even if the wait fails.
		System.setOut(new PrintStream(said, true));
		try {
			Phone.tap(400, 384);
			Phone.waitUntil("the store URL handed to the phone", () -> said.toString().contains("http://store.example/publisher/sample/"));
		} finally {
			System.setOut(out);
		}
		Phone.tap(400, 288);
		assertEquals(M.GameMenu, M.GameScreen);
	}

	@Test
	public void timeOutFailsTheLevelThenReplayOrMenu() throws Exception {
		Main main = Phone.menu();
		Play.arcade(1);
		// The clock is put forward: ccount reaches 360 after two more updates a unit.
		main.ccount = 355;
		Phone.waitFor(M.GameOver);
		Phone.tap(730, 463);
		assertEquals(M.GamePlay, M.GameScreen);
		// Replay after the time-out restores the layout and restarts the clock.
		assertTrue(main.ccount < 50);
		assertEquals("10101", Play.grid());
		main.ccount = 355;
		Phone.waitFor(M.GameOver);
		Phone.tap(730, 24);
		assertEquals(M.GameMenu, M.GameScreen);
	}

	@Test
	public void pauseFreezesTheBoardAndOffersMenuResumeSound() throws Exception {
		Main main = Phone.menu();
		Play.arcade(1);
		// A tap on a bird picks it; the Pause tap after it launches nothing.
		Phone.tap(Play.cellX(0), Play.cellY(0));
		Play.rest();
		Phone.tap(730, 24);
		assertEquals(M.GamePause, M.GameScreen);
		assertEquals(0, main.mBall[0].vx, 0);
		// heli_cnt keeps rising while paused, showing the screen still updates, while ccount must
		// stay where the pause caught it.
		int paused = main.ccount, draws = main.heli_cnt;
		Phone.waitUntil("some draws", () -> main.heli_cnt > draws + 10);
		assertEquals(paused, main.ccount);
		Phone.tap(730, 324);
		// The sound button on the pause panel turns M.setValue off.
		assertFalse(M.setValue);
		Phone.tap(730, 234);
		assertEquals(M.GamePlay, M.GameScreen);
		Phone.waitUntil("the clock running", () -> main.ccount > paused);
		// The watch hand, 4 by 40, lies across when the clock has turned it 90 degrees.
		javax.microedition.lcdui.Image hand = main.rotateImage(main.mImg_Watchin, 90);
		int c = hand.getWidth() / 2, px[] = new int[1];
		// At 90 degrees, with d = 41, the pixel 15 right of centre reads source (1, 5) of the
		// upright hand and is opaque. The pixel 15 below centre maps outside the hand and is
		// transparent.
		hand.getRGB(px, 0, 1, c + 15, c, 1, 1);
		assertNotEquals(0, px[0] >>> 24);
		hand.getRGB(px, 0, 1, c, c + 15, 1, 1);
		assertEquals(0, px[0] >>> 24);
		Phone.tap(730, 24);
		Phone.tap(730, 144);
		assertEquals(M.GameMenu, M.GameScreen);
	}

	@Test
	public void timeModePlaysLevelAfterLevelShowingTheTime() throws Exception {
		Main main = Phone.menu();
		Phone.tap(400, 144);
		Phone.tap(400, 314);
		Phone.waitFor(M.GamePlay);
		assertEquals(1, main.mTLevel);
		Phone.waitUntil("the time shown rising", () -> main.tcount > 0);
		Play.moves("00R 01R");
		// Time mode scores nothing, and record 2 is written as soon as the level is cleared.
		assertEquals(0, main.mGame.TotalScore);
		assertEquals(1, main.mDb.READ_TLEVEL());
		Phone.waitFor(M.GameLevComplete);
		Phone.tap(400, 451);
		assertEquals(2, main.mTLevel);
		assertEquals(M.GamePlay, M.GameScreen);
		// The time shown, tcount, starts again from 0 on each level.
		assertEquals(0, main.tcount);
		assertEquals("101 000 101", Play.grid());
		Play.moves("00R 20R 01D");
		assertEquals(2, main.mDb.READ_TLEVEL());
		Phone.waitFor(M.GameLevComplete);
		Phone.tap(400, 451);
		assertEquals(3, main.mTLevel);
	}
}
