/*
 * Drives startup through the ad, splash and menu screens, checking the screen size and the game
 * counter at each step.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
	@Test
	public void logoThenAdThenSplashThenMenu() throws Exception {
		Main main = Phone.start(true);
		assertEquals(800, main.mMaxX);
		assertEquals(480, main.mMaxY);
		Phone.waitFor(M.GameADD1);
		assertTrue(main.mGame.Counter >= 50);
		// Taps the centre of the 800 by 480 screen, which should move the game from the ad to the
		// splash screen.
		Phone.tap(400, 240);
		assertEquals(M.Gamesplash, M.GameScreen);
		Phone.waitUntil("splash drawn", () -> main.mGame.Counter > 0);
		Phone.waitFor(M.GameMenu);
		assertEquals(50, main.mGame.Counter);
	}
}
