import static org.junit.Assert.*;

/**
 * Touches on the board of a level: cells by row and column, swipes by direction.
 */
class Play {
	/**
	 * From the main menu, opens Arcade level n (unlocked) through the picker and waits out the
	 * count-in.
	 */
	static Main arcade(int n) throws InterruptedException {
		Phone.tap(400, 144);
		Phone.tap(400, 204);
		for (int p = 0; p < (n - 1) / 10; p++)
			Phone.tap(720, 240);
		int i = (n - 1) % 10;
		Phone.tap(200 + (i % 5) * 100, i < 5 ? 132 : 316);
		Phone.waitFor(M.GamePlay);
		return Phone.main;
	}

	static int cellX(int c) {
		Main m = Phone.main;
		return (int) (m.mGameLevel._X + m.mImg_Box.getWidth() / 2 + c * m.mImg_Box.getWidth());
	}

	static int cellY(int r) {
		return 24 + Phone.main.mImg_Box.getHeight() / 2 + r * Phone.main.mImg_Box.getHeight();
	}

	/**
	 * Waits until the birds on screen and the tiles are still, no cloud plays and a launch is
	 * allowed again.
	 */
	static void rest() throws InterruptedException {
		Main m = Phone.main;
		Phone.waitUntil("the board at rest", () -> {
			if (m.isBlast || m.mGame.DelCnt <= 15)
				return false;
			for (int i = 0; i < m.totalBall; i++)
				if (!m.mBall[i].isCheck && (m.mBall[i].vx != 0 || m.mBall[i].vy != 0))
					return false;
			for (int i = 0; i < m.row; i++)
				for (int j = 0; j < m.col; j++)
					if (m.tBall[i][j].vx != 0 || m.tBall[i][j].vy != 0)
						return false;
			return true;
		});
	}

	/**
	 * Waits for rest, presses the bird on cell (r, c) and releases 100 pixels away in direction d
	 * (R, L, U or D).
	 */
	static void swipe(int r, int c, char d) throws InterruptedException {
		rest();
		int x = cellX(c), y = cellY(r);
		Phone.touch(0, x, y);
		Phone.touch(2, x + (d == 'R' ? 100 : d == 'L' ? -100 : 0), y + (d == 'D' ? 100 : d == 'U' ? -100 : 0));
	}

	/**
	 * Plays moves such as "00R 01R" (row, column, direction) and waits for the tally.
	 */
	static void moves(String moves) throws InterruptedException {
		for (String m : moves.split(" "))
			swipe(m.charAt(0) - '0', m.charAt(1) - '0', m.charAt(2));
		Phone.waitFor(M.Going2Win);
	}

	/**
	 * The level grid as text, one string a row.
	 */
	static String grid() {
		String s = "";
		for (int i = 0; i < Phone.main.row; i++) {
			s += i == 0 ? "" : " ";
			for (int j = 0; j < Phone.main.col; j++)
				s += Phone.main.level[i][j] != 0 ? "1" : "0";
		}
		return s;
	}
}
