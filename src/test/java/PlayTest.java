/*
 * Plays Arcade levels on the headless phone: the picker's paging and lock, a chain that knocks a
 * bird off the board, and swipes that move only a tile or nothing. Each test starts from a wiped
 * phone through Phone.menu. It checks the board through Main's fields and Play.grid.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Arcade play on level 1 ("10101") and level 4 ("1011"), through the picker and swipes.
 */
public class PlayTest {
	@Test
	public void pickerPagesAndLocks() throws Exception {
		Main main = Phone.menu();
		Phone.tap(400, 144);
		Phone.tap(400, 204);
		// Paging starts at page 0. Three taps on the right arrow stop at page 2, the last of three
		// pages of ten levels.
		Phone.tap(720, 240);
		Phone.tap(720, 240);
		Phone.tap(720, 240);
		assertEquals(2, main.WorldofLevels);
		Phone.tap(80, 240);
		assertEquals(1, main.WorldofLevels);
		Phone.tap(200, 132);
		// Level 2 is locked on a new phone, so tapping it leaves the picker open.
		Phone.tap(293, 132);
		assertEquals(M.GameLevelMenu, M.GameScreen);
		Phone.tap(200, 132);
		assertEquals(M.Going2Play, M.GameScreen);
		assertEquals(1, main.mLevel);
		// The count-in starts at 3 and must fall to 1 before play begins.
		assertEquals(3, main.timecount);
		Phone.waitUntil("the count-in at 1", () -> main.timecount == 1);
		Phone.waitFor(M.GamePlay);
		assertEquals(3, main.totalBall);
		assertEquals("10101", Play.grid());
	}

	@Test
	public void chainKnocksTheLastBirdOffWithFeathersAndCloud() throws Exception {
		Main main = Phone.menu();
		Play.arcade(1);
		Play.swipe(0, 0, 'R');
		// Swiping the first bird right ends with the last bird, mBall[2], leaving the board. It is
		// marked isCheck, the feathers start, and a cloud appears in its column, 4.
		Phone.waitUntil("the feathers", () -> main.mWingAni.mCount > 0);
		assertTrue(main.mBall[2].isCheck);
		assertEquals(2, main.mGame.tempColor);
		Phone.waitUntil("the cloud", () -> main.isBlast);
		assertEquals(4, main.BlastCol);
		Play.rest();
		// The two remaining birds sit one cell right of where they started, on columns 1 and 3,
		// and the third is past the right edge.
		assertEquals("01010", Play.grid());
		assertEquals(Play.cellX(1), (int) main.mBall[0].x);
		assertEquals(Play.cellX(3), (int) main.mBall[1].x);
		assertTrue(main.mBall[2].x > 800);
	}

	@Test
	public void blockedBirdStaysWhileItsTileFliesOffAndBack() throws Exception {
		Main main = Phone.menu();
		Play.arcade(1);
		// Nothing ahead to the left, above or below: only the tile flies, the way it was swiped.
		String dirs = "LUD";
		for (int k = 0; k < 3; k++) {
			Play.swipe(0, 0, dirs.charAt(k));
			Ball tile = main.tBall[0][0];
			Phone.waitUntil("the tile flying", () -> tile.vx != 0 || tile.vy != 0);
			// A tile leaves at M.MoveBird pixels per update along the swipe, negative for left and
			// up.
			assertEquals(k == 0 ? -M.MoveBird : 0, tile.vx, 0);
			assertEquals(k == 0 ? 0 : k == 1 ? -M.MoveBird : M.MoveBird, tile.vy, 0);
			assertEquals(Play.cellX(0), (int) main.mBall[0].x);
			Play.rest();
			// Once at rest, the tile is back on its own cell and the grid is unchanged.
			assertEquals(Play.cellX(0), (int) tile.x);
			assertEquals("10101", Play.grid());
		}
		// A swipe between the bands, and one that starts on no bird, launch nothing.
		Play.rest();
		Phone.touch(0, Play.cellX(0), Play.cellY(0));
		Phone.touch(2, Play.cellX(0) + 60, Play.cellY(0) + 60);
		Phone.touch(0, Play.cellX(1), Play.cellY(0));
		Phone.touch(2, Play.cellX(1) + 100, Play.cellY(0));
		Phone.waitUntil("a few updates", () -> main.mGame.DelCnt > 30);
		assertEquals(Play.cellX(0), (int) main.tBall[0][0].x);
		assertEquals(0, main.mBall[0].vx + main.mBall[1].vx, 0);
		// Level 4: a bird with its neighbour right beside it stays too.
		Phone.tap(730, 24);
		Phone.tap(730, 144);
		// Level 4 is unlocked by writing clearLevel directly instead of clearing levels 1 to 3.
		main.clearLevel = 4;
		Play.arcade(4);
		// In "1011" the right swipe on column 2 only sends its tile. The left swipe then changes
		// the grid to "0101".
		Play.swipe(0, 2, 'R');
		Phone.waitUntil("the tile flying", () -> main.tBall[0][2].vx == M.MoveBird);
		Play.swipe(0, 2, 'L');
		Play.rest();
		assertEquals("0101", Play.grid());
	}
}
