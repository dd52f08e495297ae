/**
 * Integer ids for the game's screens, plus static values shared by any class; GameScreen holds the
 * current screen and starts at the logo screen, while the two flags and MoveBird are also public
 * and writable from anywhere.
 */
public class M {
	public static final int GameLogo = 0;
	public static final int GameMenu = 1;
	public static final int GameOver = 2;
	public static final int GamePause = 4;
	public static final int GameHelp = 5;
	public static final int GameNewMenu = 6;
	public static final int GameCredit = 7;
	public static final int GameAbtUs = 8;
	public static final int GameOption = 9;
	public static final int GamePlay = 10;
	public static final int Going2Play = 11;
	public static final int GameLevComplete = 12;
	public static final int Going2Win = 13;
	public static final int GameLevelMenu = 14;
	public static final int GameWin = 15;
	public static final int GameADD1= 16, GameADD2=17;
	public static final int Gamesplash=18;
	/**
	 * Current screen, meant to hold one of the ids above.
	 */
	public static int GameScreen = GameLogo;
	public static boolean setValue = true;
	public static boolean BgsetValue = true;
	public static final int LEFT = -6, RIGHT = -7;
	
	/**
	 * Direction codes 0 to 3, separate from the negative LEFT and RIGHT values above.
	 */
	public static final int Right =0, Left=1, Down=2, Up=3;
	public static float MoveBird=18;
}
