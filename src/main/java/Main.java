/*
 * Loads every image and the hit sound once, reads the saved unlock level and the 30 high scores
 * through DataBase, and then builds WingAni and Game around itself. The thread started on run
 * repaints, waits until that paint is done, and sleeps 40 ms, until isRunning is cleared. paint
 * lets Game draw the screen and adds the feather burst on top during play. Touches on the main
 * menu and the two ad screens are handled here, and all others go to Game. gameReset turns a text
 * layout from GameLevel into the grid, the tiles and the birds held in the board fields.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStoreException;

/**
 * The game's Canvas. It owns the images, the board and the counters that Game reads, repaints
 * about 25 times a second, and hands touches to Game, except on the main menu and the two ad
 * screens, which it handles itself.
 */
public class Main extends Canvas implements Runnable {
	GameMIDlet mMid;
	Game mGame;
	GameLevel mGameLevel = new GameLevel();
	DataBase mDb;
	WingAni mWingAni;
	Random mRand = new Random();
	/**
	 * One slot per sound. Slot 0 is the hit sound and stays null where the phone cannot create or
	 * prefetch it, which SoundPlay and SoundStop both check.
	 */
	Player mSound[] = new Player[1];
	/**
	 * Cleared by GameMIDlet.destroyApp and by the exit ad. The run loop stops at its next check.
	 */
	boolean isRunning = true;
	/**
	 * Read once in the constructor, after full-screen mode is set, so they give the full-screen
	 * canvas size.
	 */
	int mMaxX, mMaxY;
	/**
	 * Points per unit of time left on a cleared arcade level.
	 */
	final int MaxScore = 10;

	Image mTex_Logo, mTex_Splash, mImg_AD, mImg_LevelBG, mImg_Bg[], mImg_MButton, mImg_Button, mImg_PauseB;
	Image mImg_Play[], mImg_HighScore[], mImg_Option[], mImg_Help[], mImg_Exit[], mImg_Arcade[], mImg_TimeZone[], mImg_CreditB[];
	Image mImg_Menu1[], mImg_Menu2[], mImg_Pause[], mImg_Replay[], mImg_Next[], mImg_Resume[], mImg_Back[], mImg_LArrow[], mImg_RArrow[];
	Image mImg_SoundOn, mImg_Cross, mImg_HelpText, mTexAbtUsTxt, mImg_Credit, version, mImg_Mode, mImg_Failed, mImg_LevelD, mImg_Congr;
	Image mImg_levellock[], mTex_Font[], mTex_FontWhite[];
	Image mImg_Box, mImg_Bird[], mImg_BirdBack[][], mImg_Circle[][], mImg_Wing[], mImg_line[], mImg_Cloud[], helicopter, heli_blades[];
	Image mImg_PlayBoard, mImg_Panel, mImg_Score, mImg_HighS, mImg_Level, mImg_playedtime, mImg_Achi, mImg_ALevel, mImg_NewHighScore;
	Image mImg_Watch, mImg_Watchin, mImg_Count[][];

	/**
	 * The last five are set by HandleMenu: 1 while their button is pressed, otherwise 0.
	 */
	int mMenuSel, mplaySel, mHighSel, mOptionSel, mHelpSel, mExitSel;
	/**
	 * GameMode 2 makes gameReset take the layout of mTLevel, and any other value that of mLevel.
	 * clearLevel starts from record 1 of DataBase.
	 */
	int GameMode = 1, mLevel = 1, mTLevel = 1, clearLevel = 1, WorldofLevels, bgcount;
	/**
	 * Arcade high scores of levels 1 to 30, by 0-based index, loaded in the constructor.
	 */
	int mHscore[] = new int[30];
	/**
	 * gameReset sets the four c/t counters to 0 and timecount, the count-in, to 3.
	 */
	int mScore, ccount, ccount1, tcount, tcount1, timecount;
	boolean isNew;
	int heli_X, heli_Y, heli_cnt;

	// The board: level[row][col] is non-zero where a bird sits, tBall the tile of each cell and
	// mBall the birds.
	int level[][], row, col, totalBall;
	Ball tBall[][], mBall[];
	/**
	 * -1 means none. gameReset sets all four to -1, and rectReset sets MoveBall back to -1.
	 */
	int posi = -1, posj = -1, MoveBall = -1, tempMoveBall = -1, direction, ChangeDire;
	int StartX, StartY, changeX, changeY;
	boolean isAngle, isBlast, isChangeR, isChangeL, isChangeU, isChangeD;
	int BlastRow = -1, BlastCol, BlastLimit, BlastCounter;
	/**
	 * Positions of the five feather pieces. WingAni adds its velocities to them, and paint draws
	 * them centred.
	 */
	float mWingx[] = new float[5], mWingy[] = new float[5];

	Main(GameMIDlet midlet) throws IOException {
		mMid = midlet;
		// Full-screen mode comes before getWidth and getHeight, so the sizes read are those of the
		// full-screen canvas.
		setFullScreenMode(true);
		mMaxX = getWidth();
		mMaxY = getHeight();
		try {
			// Opening the store adds any missing records up to 32, so the reads below always find
			// their record.
			mDb = new DataBase();
		} catch (RecordStoreException e) {
			// A store failure leaves as IOException, which GameMIDlet turns into
			// MIDletStateChangeException.
			throw new IOException(e.toString());
		}
		clearLevel = mDb.READ_LEVEL();
		for (int i = 0; i < 30; i++)
			mHscore[i] = mDb.READ_SCORE(i);
		// Index 0 and index 1 hold the images named label and labelsel. The button fields below
		// all point at these same arrays.
		Image label[] = { img("label"), img("labelsel") };
		Image icon[] = { img("icon"), img("iconsel") };
		Image bird[] = { img("bird0"), img("bird1"), img("bird2") };
		Image caption = img("caption");
		mTex_Logo = img("logo");
		mTex_Splash = img("splash");
		mImg_AD = img("ad");
		mImg_LevelBG = img("bg");
		mImg_Bg = new Image[] { mImg_LevelBG, mImg_LevelBG, mImg_LevelBG, mImg_LevelBG };
		mImg_MButton = img("mbutton");
		mImg_Button = mImg_PauseB = img("button");
		// All eight fields refer to one array, so changing an element through one of them changes
		// it for all.
		mImg_Play = mImg_HighScore = mImg_Option = mImg_Help = mImg_Exit = mImg_Arcade = mImg_TimeZone = mImg_CreditB = label;
		mImg_Menu1 = mImg_Menu2 = mImg_Pause = mImg_Replay = mImg_Next = mImg_Resume = mImg_Back = mImg_LArrow = mImg_RArrow = icon;
		mImg_SoundOn = icon[0];
		mImg_Cross = img("cross");
		mImg_HelpText = img("help");
		mTexAbtUsTxt = img("about");
		mImg_Credit = img("credit");
		version = img("version");
		mImg_Mode = img("mode");
		mImg_Failed = img("failed");
		mImg_LevelD = img("leveld");
		mImg_Congr = img("congr");
		mImg_levellock = new Image[] { img("unlocked"), img("locked") };
		Image digit = img("digit"), digitw = img("digitw"), cloud = img("cloud"), count = img("count");
		mTex_Font = new Image[10];
		mTex_FontWhite = new Image[10];
		mImg_Cloud = new Image[8];
		mImg_Count = new Image[4][10];
		// One loop fills the 10 digit slots, the first 8 cloud slots and the 4 by 10 count grid,
		// each slot with one shared image.
		for (int i = 0; i < 10; i++) {
			mTex_Font[i] = digit;
			mTex_FontWhite[i] = digitw;
			if (i < 8)
				mImg_Cloud[i] = cloud;
			for (int j = 0; j < 4; j++)
				mImg_Count[j][i] = count;
		}
		mImg_Box = img("box");
		mImg_Bird = bird;
		// Each of the three birds gets four slots holding its one image. mImg_Circle shares this
		// same 3 by 4 array.
		mImg_BirdBack = new Image[][] { { bird[0], bird[0], bird[0], bird[0] }, { bird[1], bird[1], bird[1], bird[1] }, { bird[2], bird[2], bird[2], bird[2] } };
		mImg_Circle = mImg_BirdBack;
		mImg_Wing = new Image[] { img("wing0"), img("wing1"), img("wing2") };
		Image line = img("line");
		mImg_line = new Image[] { line, line, line, line };
		helicopter = img("heli");
		heli_blades = new Image[] { helicopter, helicopter, helicopter };
		// The helicopter starts 10 pixels below the bottom edge of the screen.
		heli_Y = mMaxY + 10;
		mImg_PlayBoard = img("board");
		mImg_Panel = img("panel");
		mImg_Score = mImg_HighS = mImg_Level = mImg_playedtime = mImg_Achi = mImg_ALevel = caption;
		mImg_NewHighScore = img("newhigh");
		mImg_Watch = img("watch");
		mImg_Watchin = img("hand");
		try {
			// The Player is created and prefetched once. SoundPlay rewinds and restarts this one
			// Player each time.
			mSound[0] = Manager.createPlayer(getClass().getResourceAsStream("/hit.wav"), "audio/x-wav");
			mSound[0].prefetch();
		} catch (Exception e) {
			// A phone without audio plays the game silently.
			mSound[0] = null;
		}
		// Both are built last, once every image and field above is set.
		mWingAni = new WingAni(this);
		mGame = new Game(this);
	}

	Image img(String name) throws IOException {
		// A resource missing from the JAR throws IOException, which ends the constructor.
		return Image.createImage("/" + name + ".png");
	}

	public void run() {
		// Each pass requests a repaint and blocks in serviceRepaints until it is painted, then
		// sleeps 40 ms, for at most 25 frames a second. An interrupt only cuts that sleep short.
		while (isRunning) {
			repaint();
			serviceRepaints();
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
			}
		}
	}

	protected void paint(Graphics g) {
		// Game draws first, so the feathers land on top. Their image is picked by tempColor mod 3,
		// so for example tempColor 2 gives wing2.
		mGame.draw(g);
		if (M.GameScreen == M.GamePlay && mWingAni.mCount > 0) {
			for (int i = 0; i < 5; i++)
				g.drawImage(mImg_Wing[mGame.tempColor % 3], (int) mWingx[i], (int) mWingy[i], Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	protected void pointerPressed(int x, int y) {
		// A press is event 0 and a release is event 2. Drags are not handled, so only the two ends
		// of a swipe reach TouchEvent.
		TouchEvent(0, x, y);
	}

	protected void pointerReleased(int x, int y) {
		TouchEvent(2, x, y);
	}

	void TouchEvent(int event, int x, int y) {
		switch (M.GameScreen) {
		case M.GameMenu:
			HandleMenu(event, x, y);
			break;
		case M.GameADD1:
			// On both ad screens only a release acts, so a press alone changes nothing.
			if (event == 2) {
				mGame.Counter = 0;
				M.GameScreen = M.Gamesplash;
			}
			break;
		case M.GameADD2:
			if (event == 2) {
				// The loop is stopped here because notifyDestroyed does not call destroyApp.
				isRunning = false;
				mMid.notifyDestroyed();
			}
			break;
		default:
			mGame.TouchEvent(event, x, y);
		}
	}

	/**
	 * The five main-menu buttons where Game.DrawMenu draws them: a press marks the button under
	 * it, a release on a button opens its screen.
	 */
	void HandleMenu(int event, int x, int y) {
		int sel = 0;
		// Button i is centred at XPos(0), YPos(0.4f) plus i times the button height plus 5. A
		// 60-pixel button gives centres 65 pixels apart. If hit areas overlap, the later button
		// wins.
		for (int i = 0; i < 5; i++) {
			if (mGame.CircRectsOverlap(mGame.XPos(0), mGame.YPos(0.4f) + i * (mImg_MButton.getHeight() + 5), mImg_MButton.getWidth() / 2, mImg_MButton.getHeight() / 2, x, y, 5))
				sel = i + 1;
		}
		// On a release the screen switches and sel is zeroed, so no button stays marked. A release
		// off every button leaves the screen as it is.
		if (event == 2) {
			switch (sel) {
			case 1:
				M.GameScreen = M.GameNewMenu;
				break;
			case 2:
				M.GameScreen = M.GameAbtUs;
				break;
			case 3:
				M.GameScreen = M.GameOption;
				break;
			case 4:
				M.GameScreen = M.GameHelp;
				break;
			case 5:
				M.GameScreen = M.GameADD2;
				break;
			}
			sel = 0;
		}
		// While a press is on a button exactly one flag is 1, and otherwise all five are 0.
		mplaySel = sel == 1 ? 1 : 0;
		mHighSel = sel == 2 ? 1 : 0;
		mOptionSel = sel == 3 ? 1 : 0;
		mHelpSel = sel == 4 ? 1 : 0;
		mExitSel = sel == 5 ? 1 : 0;
	}

	/**
	 * The ad screens' stand-in: no ad network is reached, a blank placeholder stands where the ad
	 * would be.
	 */
	void GameAD(Graphics g) {
		g.drawImage(mImg_LevelBG, 0, 0, 0);
		g.drawImage(mImg_AD, mGame.XPos(0), mGame.YPos(0), Graphics.HCENTER | Graphics.VCENTER);
	}

	void moregames(String url) {
		try {
			// A phone that cannot open the URL throws ConnectionNotFoundException, which is
			// ignored, and the method just returns.
			mMid.platformRequest(url);
		} catch (ConnectionNotFoundException e) {
		}
	}

	/**
	 * Lays out the level of the active mode: one tile per cell and one bird per occupied cell,
	 * the board state and the timers cleared, and the count-in set to 3.
	 */
	void gameReset() {
		// Time mode (GameMode 2) uses mTLevel and every other mode uses mLevel. Both are 1-based,
		// so level 1 is LEVELS[0]. All rows are taken to be as long as the first.
		String layout[] = GameLevel.LEVELS[(GameMode == 2 ? mTLevel : mLevel) - 1];
		row = layout.length;
		col = layout[0].length();
		// Splits the width left after the board image and the cells into two halves. For example,
		// width 800, board 200 and 5 cells of 60 give (800 - 200 - 300) / 2 = 150.
		mGameLevel._X = (mMaxX - mImg_PlayBoard.getWidth() - col * mImg_Box.getWidth()) / 2;
		level = new int[row][col];
		tBall = new Ball[row][col];
		totalBall = 0;
		// This first pass counts the non-'0' cells, so mBall is sized exactly. For "10101"
		// totalBall is 3.
		for (int i = 0; i < row; i++)
			for (int j = 0; j < col; j++)
				if (layout[i].charAt(j) != '0')
					totalBall++;
		mBall = new Ball[totalBall];
		int k = 0;
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				// Every cell gets a tile, bird or not, so tBall has no null entries. Birds are
				// numbered row by row, left to right, and each starts on its tile's centre. In
				// "10101", mBall[2] sits on column 4.
				tBall[i][j] = new Ball(0, 0);
				ResetAnimation(i, j);
				if (layout[i].charAt(j) != '0') {
					// Any character other than '0' becomes 1, whatever it was.
					level[i][j] = 1;
					mBall[k++] = new Ball(tBall[i][j].x, tBall[i][j].y);
				}
			}
		}
		posi = posj = MoveBall = tempMoveBall = BlastRow = -1;
		direction = BlastLimit = BlastCounter = 0;
		isAngle = isBlast = isChangeR = isChangeL = isChangeU = isChangeD = false;
		ccount = ccount1 = tcount = tcount1 = 0;
		timecount = 3;
		mScore = 0;
		isNew = false;
		// Cuts off a feather burst still running, so paint stops drawing it.
		mWingAni.mCount = 0;
	}

	/**
	 * Puts tile (i, j) back on its cell, at rest.
	 */
	void ResetAnimation(int i, int j) {
		// Column j lies j box widths right of the first centre, which is at XPos(-1) + _X + half a
		// box. Rows start the same way from YPos(0.9f) + _Y.
		tBall[i][j].x = mGame.XPos(-1) + mGameLevel._X + mImg_Box.getWidth() / 2 + j * mImg_Box.getWidth();
		tBall[i][j].y = mGame.YPos(0.9f) + mGameLevel._Y + mImg_Box.getHeight() / 2 + i * mImg_Box.getHeight();
		// Zero speed marks the tile as at rest.
		tBall[i][j].vx = tBall[i][j].vy = 0;
	}

	/**
	 * Ends the pick of the press in progress, so that its release launches nothing.
	 */
	void rectReset() {
		MoveBall = -1;
	}

	void SoundPlay(int n) {
		// Plays only while M.setValue is true. Stopping and rewinding to time 0 first makes a hit
		// during a playing sound restart it from the beginning.
		if (M.setValue && mSound[n] != null) {
			try {
				mSound[n].stop();
				mSound[n].setMediaTime(0);
				mSound[n].start();
			} catch (MediaException e) {
			}
		}
	}

	void SoundStop(int n) {
		// Unlike SoundPlay, this does not check M.setValue.
		if (mSound[n] != null) {
			try {
				mSound[n].stop();
			} catch (MediaException e) {
			}
		}
	}

	/**
	 * The image turned by the given degrees about its centre, on a square that holds it at any
	 * angle.
	 */
	Image rotateImage(Image img, int degrees) {
		int w = img.getWidth(), h = img.getHeight();
		// d is the diagonal plus 1, so the square covers the image at any angle. A 4 by 40 image
		// gives d = sqrt(1616) + 1 = 41.
		int d = (int) Math.sqrt(w * w + h * h) + 1;
		int src[] = new int[w * h], dst[] = new int[d * d];
		img.getRGB(src, 0, w, 0, 0, w, h);
		double c = Math.cos(Math.toRadians(degrees)), s = Math.sin(Math.toRadians(degrees));
		// Each destination pixel is mapped back by the inverse rotation about both centres and
		// takes the single source pixel it lands in, with no blending. Pixels that land outside
		// the source stay 0, which is fully transparent.
		for (int y = 0; y < d; y++) {
			for (int x = 0; x < d; x++) {
				double dx = x - d / 2.0, dy = y - d / 2.0;
				// At 90 degrees c is 0 and s is 1, so sx = floor(dy + w/2) and sy = floor(h/2 -
				// dx). For 4 by 40 and d = 41, pixel (35, 20) reads source (1, 5).
				int sx = (int) Math.floor(c * dx + s * dy + w / 2.0), sy = (int) Math.floor(-s * dx + c * dy + h / 2.0);
				if (sx >= 0 && sx < w && sy >= 0 && sy < h)
					dst[y * d + x] = src[sy * w + sx];
			}
		}
		// true keeps the alpha channel, so the corners outside the turned image stay see-through.
		return Image.createRGBImage(dst, d, d, true);
	}
}
