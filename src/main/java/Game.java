/*
 * Runs the game's screens: draw picks a painter from M.GameScreen on each call, TouchEvent picks
 * the matching handler, and these methods move between screens by writing M.GameScreen. Board
 * state lives on the shared Main object mGR (the level grid, the tile array tBall, the bird array
 * mBall, and posi, posj, MoveBall and direction), so handlers, gameLogic and the painters work
 * through its fields rather than through parameters. A move runs in order: a press picks a grid
 * cell and a still bird, a release turns the swipe into a direction and a bird speed, and later
 * gameLogic ticks close up the row or column, move the birds, pass speed on contact and set off a
 * blast. gameLogic runs only from DrawGamePlay on GamePlay, so drawing drives the simulation.
 * Positions use a space where -1..1 spans the screen, converted to pixels by XPos and YPos.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class Game {

    /**
     * Shared Main object; almost all board, image, score and menu state read or written in this
     * class lives on it.
     */
    Main mGR;
    /**
     * Counter times the logo and splash screens. DelCnt rises every second gameLogic tick and
     * gates swipes: HandleGame accepts one only once DelCnt exceeds 15, then zeroes it.
     */
    int Counter, DelCnt;
    int Counter2=0,scount = 0,count = 0;
    int TotalScore = 0,temp=0,tempc = 0;
    /**
     * timecounter is the gameLogic tick count behind the bird frame counters; ImageType keeps the
     * direction of the last accepted swipe and is copied into the moving bird's mRotate when a
     * slide starts.
     */
    int timecounter=0,soundcounter=0,cloudcount = 0,tempCircle = 0,tempColor = 0,var = 0,ImageType = 0,tempcou =0;
    boolean isAngryAni = false;
    /**
     * angrycounter schedules the periodic bird animation; birdNo holds the index of the bird
     * chosen for it, or -1 while none runs.
     */
    int angrycounter = 0,birdNo = -1;
    /**
     * Frame counters for bird images, each stepped by gameLogic at its own period; the plain, 1
     * and 2 sets run at different rates, and the A set runs only during the animation.
     */
    int BNCount=0,BTCount=0,BMCount=2,BWCount=0;
    int BNCount1=0,BTCount1=0,BMCount1=2,BWCount1=0;
    int BNCount2=0,BTCount2=0,BMCount2=2,BWCount2=0;
    int ABNCount=0,ABTCount=0,ABMCount=2,ABWCount=0;
    int serRo = 0,ScalCnt=0;
    /**
     * Keeps only the Main reference; every other field starts at its declared value.
     */
    Game(Main m) throws IOException {
        mGR = m;       
    }

    /**
     * Paints the screen that M.GameScreen selects. The logo and splash branches also count calls,
     * so how long they stay up is a number of draws, not a time.
     */
    public void draw(Graphics gl)
    {
       
	switch (M.GameScreen) {
	    case M.GameLogo:
		 // The logo shows for the first 50 draws; Gamesplash reads the same Counter.
		 if (Counter < 50) {
		    gl.drawImage(mGR.mTex_Logo,XPos(0.0f),YPos(0.0f),Graphics.HCENTER|Graphics.VCENTER);
		} else {
		    // The increment below runs in this branch too, so Counter ends at 51 once the logo is
		    // done.
		    M.GameScreen = M.GameADD1;		  		     
		}
		 Counter++;
		break;	    
	    case M.GameMenu:
		DrawMenu(gl);
		break;
	    case M.GameOver:
	    case M.GamePause:
	    case M.GamePlay:
	    case M.Going2Play:
	    case M.GameLevComplete:
	    case M.Going2Win:
		// All in-game and result screens share one painter that draws the board first and then the
		// overlay for the current screen.
		DrawGamePlay(gl);
		break;
	    case M.GameHelp:
	    case M.GameCredit:
		DrawHelpOrCredit(gl);
		break;
	    case M.GameNewMenu:
		DrawNewGameMenu(gl);
		break;
	    case M.GameAbtUs:
		DrawAbtUs(gl);
		break;
	    case M.GameOption:
		DrawOption(gl);
		break;
	    case M.GameLevelMenu:
		   DrawNewLevelMenu(gl);
	    	break;
	    case M.GameWin:	  
		   DrawGameWin(gl);
	    	break;
	    case M.GameADD1:
	    case M.GameADD2:
	    	// Both ad screens are painted by Main; neither branch here changes M.GameScreen.
	    	mGR.GameAD(gl);
	    	break;
	     case M.Gamesplash:
		 // Unlike the logo branch, Counter advances here only while the image shows, so it stops
		 // at 50.
		 if (Counter < 50) {
		    gl.drawImage(mGR.mTex_Splash,XPos(0.0f),YPos(0.0f),Graphics.HCENTER|Graphics.VCENTER);
		    Counter++;
		} else {
		    M.GameScreen = M.GameMenu;		   		     
		}
		break;	 	
	}
    }

    /**
     * Routes a touch to the handler of the current screen. Screens with no case, such as the logo,
     * ads, main menu, count-in and Going2Win, ignore the touch here, and the result is true either
     * way.
     */
    public boolean TouchEvent(int event, int x, int y)
    {
	switch (M.GameScreen) {	  
	    case M.GameNewMenu:      
		HandleNewGameMenu(event,x,y);
		break;
	    case M.GameLevelMenu:      
		HandleLevelMenu(event,x,y);
	    	break;
	    case M.GamePlay:
		HandleGame(event,x,y);
		break;
	    case M.GamePause:
	    	HandlePause(event,x,y);
		break;
	    case M.GameOver:
		HandleGameOver(event,x,y);
		break;		
	    case M.GameWin:
		HandleGameWin(event,x,y);
		break;
	    case M.GameLevComplete:
	    	HandleLevelComplete(event,x,y);
	    	break;
	    case M.GameHelp:
	    case M.GameCredit:
		HandleHelpOrCredit(event,x,y);
		break;
	    case M.GameAbtUs:
		HandleAbtUs(event,x,y);
		break;
	    case M.GameOption:
		HandleOption(event,x,y);
		break;
	}
	return true;
    }
 
   
 /**
  * One board update. It runs only from DrawGamePlay on GamePlay, so pausing or any result screen
  * stops every timer.
  */
 void gameLogic()
    {
       // tcount1 and ccount1 are sub-tick counters that roll over into tcount every 12 ticks and
       // into ccount every 2 ticks.
       mGR.tcount1 ++;
	   timecounter++;
	   // HandleGame needs DelCnt above 15 to accept a swipe, which takes 32 ticks after the last
	   // accepted one.
	   if(timecounter % 2 == 0)
		    DelCnt++;
       // Each frame counter steps when timecounter is a multiple of its period. At timecounter 60,
       // BWCount (period 4) has stepped 15 times, BMCount (period 11) 5 times and BNCount (period
       // 20) 3 times.
       if(timecounter % 11 == 0)
    	    BMCount++;
       if(timecounter % 20 == 0)
    	   BNCount++;
       if(timecounter % 13 == 0)
    	   BTCount++;
       if(timecounter % 4 == 0)
      	   BWCount++;
       if(timecounter % 13 == 0)
    	    BMCount1++;
       if(timecounter % 15 == 0)
    	   BNCount1++;
       if(timecounter % 11 == 0)
    	   BTCount1++;
       if(timecounter % 4 == 0)
     	   BWCount1++;
       if(timecounter % 18 == 0)
    	    BMCount2++;
       if(timecounter % 30 == 0)
    	   BNCount2++;
       if(timecounter % 17 == 0)
    	   BTCount2++;
       if(timecounter % 6 == 0)
     	   BWCount2++;

       angrycounter++;
       // Every 250 ticks one bird is chosen for the animation, which lasts 150 ticks below, so
       // each run ends before the next begins: starting at tick 250 it ends at 400 and the next
       // starts at 500.
       if(angrycounter % 250 ==0){
    	    isAngryAni = true;
    	    birdNo = (mGR.mRand.nextInt()%mGR.totalBall);
       }
	   // While the animation runs, tempcou counts its ticks and the A counters step at periods 12,
	   // 20 and 36. tempc is never reset, so the every-26 choice of ABMCount (4 when ABWCount is
	   // 5, otherwise 5) keeps its phase across runs.
	   if(isAngryAni){
			tempcou++;	
			tempc++;
			if(tempc % 26 == 0){
			    if(ABWCount == 5)
			    	ABMCount = 4;
			    else
			    	ABMCount = 5;
			}
			if(tempcou % 12 == 0)
	    	    ABWCount++;
			if(tempcou % 20 == 0)
			     ABTCount++;
			if(tempcou % 36 == 0)
				ABNCount++;
			// Returning birdNo to -1 lets DrawGamePlay call BirdScaling for every bird again.
			if(tempcou == 150){
	    	    birdNo = -1;
	    	    isAngryAni = false;
	    	    tempcou = 0;
	        }
		}        
        mGR.ccount1++;
        if(mGR.ccount1 % 2==0)
        {
        	mGR.ccount1=0;
            mGR.ccount ++;
        }
        if (mGR.tcount1 % 12 == 0) {
        	mGR.tcount++;
        	mGR.tcount1 = 0;  
        }
        // ccount rises once per two ticks, so with nothing else adding to it GameOver comes after
        // 720 gameLogic ticks. The watch hand in DrawScore is drawn from the same value.
        if (mGR.ccount >= 360) {
        	M.GameScreen = M.GameOver;
        }
        // soundcounter cycles through 1..300 and wraps to 0 when it passes 300.
        soundcounter++;
        if(soundcounter > 0 && soundcounter <= 1){
        }
        if(soundcounter > 50 && soundcounter<=51){
        }
        if(soundcounter > 100 && soundcounter<=101){
        }
        if(soundcounter > 300){
        	soundcounter = 0;
        }
        count++;
        // A slide is resolved only after a press has picked a grid cell; posi and posj are -1
        // otherwise. direction holds the swipe from HandleGame: 1 right, 2 left, 3 up, 4 down, 0
        // none.
        if(mGR.posi >= 0 && mGR.posj >= 0)
        {
        	switch (mGR.direction) {
		    case 0:
					break;
		    case 1:
		    	// Looks right from posj for the first cell whose right neighbour is occupied. If
		    	// at least one empty cell was crossed, the row is marked for closing up and
		    	// direction is cleared. If posj's own neighbour is occupied, or nothing occupied
		    	// lies to the right, direction stays 1 and the tile itself is launched below. Row
		    	// [A,0,B,C] with posj 0 stops at i=1 and sets isChangeR.
		    	for(int i = mGR.posj;i < mGR.col;i++)
		    	{
		    		if(i != mGR.col-1 && mGR.level[mGR.posi][i+1] != 0)
		    		{
		    			if(i != mGR.posj)
		    			{
		    				mGR.isChangeR = true;
		    				mGR.mBall[mGR.MoveBall].mRotate = ImageType;
		    				mGR.direction = 0;
		    			}
		    			break;
		    		}	    		
		    	}
			break;
		    case 2:
		    	// Mirror of the right case, scanning toward column 0 and setting isChangeL.
		    	for(int i = mGR.posj;i>=0;i--)
		    	{
		    		if(i != 0 && mGR.level[mGR.posi][i-1] != 0)
		    		{
		    			if(i != mGR.posj)
		    			{
		    				mGR.mBall[mGR.MoveBall].mRotate = ImageType;
		    				mGR.isChangeL = true;
		    				mGR.direction = 0;
		    			}
		    			break;
		    		}	    		
		    	}
			break;	    
		    case 3:
		    	// Same test upward toward row 0, setting isChangeU.
		    	for(int i = mGR.posi;i>=0;i--)
		    	{
		    		if(i != 0 && mGR.level[i-1][mGR.posj] != 0)
		    		{
		    			if(i != mGR.posi)
		    			{
		    				mGR.mBall[mGR.MoveBall].mRotate = ImageType;
		    				mGR.isChangeU = true;
		    				mGR.direction = 0;
		    			}
		    			break;
		    		}	    		
		    	}
			break;
		    case 4:
		    	// Same test downward toward the last row, setting isChangeD.
		    	for(int i = mGR.posi;i< mGR.row;i++)
		    	{
		    		if(i != mGR.row-1 && mGR.level[i+1][mGR.posj] != 0)
		    		{
		    			if(i != mGR.posi)
		    			{
		    				mGR.mBall[mGR.MoveBall].mRotate = ImageType;
		    				mGR.isChangeD = true;
		    				mGR.direction = 0;
		    			}
		    			break;
		    		}	    		
		    	}
			break;		    
		}
		// When no close-up was set, the chosen tile takes the bird's horizontal speed and the bird
		// stops, so the tile slides instead. With MoveBall at -1 nothing is handed over.
		if((mGR.direction==1 || mGR.direction==2) && mGR.MoveBall != -1)
		{			
			mGR.tBall[mGR.posi][mGR.posj].vx = mGR.mBall[mGR.MoveBall].vx;
			mGR.mBall[mGR.MoveBall].vx = 0;
			mGR.direction = 0;
		}
		if((mGR.direction==3 || mGR.direction==4) && mGR.MoveBall != -1)
		{
			mGR.tBall[mGR.posi][mGR.posj].vy = mGR.mBall[mGR.MoveBall].vy;
			mGR.mBall[mGR.MoveBall].vy = 0;
			mGR.direction = 0;
		}
		// BlastLimit is the count of occupied cells from the last close-up, and BlastCounter is
		// the bird contacts since then. When the contacts reach BlastLimit - 1, both reset and the
		// cloud starts; with BlastLimit 3 the blast comes on the second contact.
		if(mGR.BlastLimit -1 == mGR.BlastCounter && mGR.BlastLimit != 0){
			mGR.BlastLimit = 0;
			mGR.BlastCounter = 0;
		    mGR.isBlast = true;
		}
		// Each cell from posj rightwards takes its right neighbour's value and the last column is
		// cleared, so the row closes up by one toward posj. Occupied cells are counted into
		// BlastLimit before they are overwritten. BlastRow/BlastCol end on the last occupied one.
		if(mGR.isChangeR)
		{	   
			// With row [A,0,B,C] and posj 0: i=0 counts A and writes 0, i=1 writes B, i=2 counts B
			// and writes C, and i=3 counts C and writes 0. That leaves [0,B,C,0], raises
			// BlastLimit by 3 and leaves BlastCol at 3.
			for(int i = mGR.posj;i<mGR.col;i++)
		    {
				 if(mGR.level[mGR.posi][i] != 0){
		    		mGR.BlastRow = mGR.posi;
				    mGR.BlastCol = i;	
				    mGR.BlastLimit++;
				 }
				if(i == mGR.col-1)
					mGR.level[mGR.posi][i] = 0;
				else
		    		mGR.level[mGR.posi][i] = mGR.level[mGR.posi][i+1];	
		    }
			mGR.isChangeR = false;
		}	
		if(mGR.isChangeL)
		{	   
			// Mirror of the right shift: cells from posj down to 1 take their left neighbour,
			// column 0 is cleared, and occupied cells are counted on the way.
			for(int i = mGR.posj;i>=0;i--)
		    {
		    	  if(mGR.level[mGR.posi][i] != 0){				  
				    	mGR.BlastRow = mGR.posi;
				    	mGR.BlastCol = i;
					    mGR.BlastLimit++;
				   }
		    	  if(i == 0){
		    		  mGR.level[mGR.posi][i] = 0;
		    	  }else
		    		  mGR.level[mGR.posi][i] = mGR.level[mGR.posi][i-1];		    	
		    }
			mGR.isChangeL = false;
		}	
		if(mGR.isChangeD)
		{	   
			// Column form: from posi downward each cell takes the one below it and the last row is
			// cleared, so the column closes up toward posi.
			for(int i = mGR.posi;i< mGR.row;i++)
		    {
		    	if(mGR.level[i][mGR.posj] != 0){
		    	 	mGR.BlastRow = i;
			        mGR.BlastCol = mGR.posj;
				    mGR.BlastLimit++;
				}
		    	if(i == mGR.row-1)
		    		mGR.level[i][mGR.posj] = 0;
		    	 else
		    		 mGR.level[i][mGR.posj] = mGR.level[i+1][mGR.posj];
		    }
			mGR.isChangeD = false;
		}	
		if(mGR.isChangeU)
		{	   
			// Upward mirror: each cell from posi to 1 takes the one above it, and row 0 is
			// cleared.
			for(int i = mGR.posi;i>=0;i--)
		    {
			  if(mGR.level[i][mGR.posj] != 0){
			        mGR.BlastRow = i;
			        mGR.BlastCol = mGR.posj;
				    mGR.BlastLimit++;
			    }	
			    if(i == 0)
			    	mGR.level[i][mGR.posj] = 0;
			  	else
		    		mGR.level[i][mGR.posj] = mGR.level[i-1][mGR.posj];
		    }
			mGR.isChangeU = false;
		}	
       }       
        // Each tile moves by its velocity every tick. Once its centre leaves the screen (x outside
        // 0..mMaxX or y outside 0..mMaxY, the values of XPos(±1) and YPos(±1)), it stops and Main
        // resets the animation at that cell.
        for(int i = 0;i<mGR.row;i++)
        {
        	for(int j = 0;j<mGR.col;j++)
	    	{
        		mGR.tBall[i][j].x += mGR.tBall[i][j].vx;
		    	mGR.tBall[i][j].y += mGR.tBall[i][j].vy;    	
	    		if(mGR.tBall[i][j].x > XPos(1) || mGR.tBall[i][j].x < XPos(-1) || mGR.tBall[i][j].y < YPos(1) || mGR.tBall[i][j].y > YPos(-1))
			    {
			    	mGR.tBall[i][j].vx = 0;
			    	mGR.tBall[i][j].vy = 0;
			    	mGR.ResetAnimation(i,j);
			    }
	    	}    	
        }
        // Birds move, then each overlapping pair (box half extents plus radius 5) hands motion
        // over: the moving bird stops, snaps one box width or height behind the bird it hit, and
        // that bird takes its speed. Only a speed of exactly ±M.MoveBird counts as moving, and
        // tempMoveBall then points at the bird now in motion.
        for(int i = 0;i<mGR.totalBall;i++)
        {
        	mGR.mBall[i].x += mGR.mBall[i].vx;
			mGR.mBall[i].y += mGR.mBall[i].vy;
			for(int j = 0;j<mGR.totalBall;j++)
	    	{
				if(CircRectsOverlap(mGR.mBall[i].x,mGR.mBall[i].y,mGR.mImg_Box.getWidth()/2,mGR.mImg_Box.getHeight()/2,mGR.mBall[j].x, mGR.mBall[j].y, 5) && i!=j)
				{
					// i moving right into j. With a box width of 40 and j at x 200, i is placed at
					// 160, directly to its left.
					if(mGR.mBall[i].vx == M.MoveBird)
					{							
						mGR.BlastCounter++;
						mGR.SoundPlay(0);
						mGR.mBall[j].vx = mGR.mBall[i].vx;
						mGR.mBall[i].vx = 0;				
						mGR.mBall[i].x = mGR.mBall[j].x - mGR.mImg_Box.getWidth();	
						mGR.tempMoveBall = j;
						// The contact that reaches BlastLimit - 1 ends the chain. The pushed bird
						// gets isCheck, which hides it in DrawGamePlay, the five wing pieces start
						// from its position, and tempColor keeps its index.
						if(mGR.BlastLimit -1 == mGR.BlastCounter&& mGR.BlastLimit != 0){
						tempColor = mGR.tempMoveBall;              
					    mGR.tempMoveBall = -1;
					    for(int ii = 0;ii<5;ii++){
		                	mGR.mWingx[ii] = mGR.mBall[j].x;
		                	mGR.mWingy[ii] = mGR.mBall[j].y;
		                }
		                mGR.mWingAni.setRotation();
		                mGR.mBall[j].isCheck = true;}
					}
					else if(mGR.mBall[j].vx == -M.MoveBird)
					{			
						mGR.BlastCounter++;
						mGR.SoundPlay(0);
						mGR.mBall[i].vx = mGR.mBall[j].vx;
						mGR.mBall[j].vx = 0;				
						mGR.mBall[j].x = mGR.mBall[i].x + mGR.mImg_Box.getWidth();	
						mGR.tempMoveBall = i;
						if(mGR.BlastLimit -1 == mGR.BlastCounter&& mGR.BlastLimit != 0){
						tempColor = mGR.tempMoveBall;                
					    mGR.tempMoveBall = -1;
					    for(int ii = 0;ii<5;ii++){
		                	mGR.mWingx[ii] = mGR.mBall[i].x;
		                	mGR.mWingy[ii] = mGR.mBall[i].y;

		                }
		                mGR.mWingAni.setRotation();
		                mGR.mBall[i].isCheck = true;
					}
					}
					else if(mGR.mBall[i].vy == M.MoveBird)
					{				
						mGR.BlastCounter++;
						mGR.SoundPlay(0);
						mGR.mBall[j].vy = mGR.mBall[i].vy;
						mGR.mBall[i].vy = 0;				
						mGR.mBall[i].y = mGR.mBall[j].y - mGR.mImg_Box.getHeight();	
						mGR.tempMoveBall = j;
						if(mGR.BlastLimit -1 == mGR.BlastCounter && mGR.BlastLimit != 0){
							tempColor = mGR.tempMoveBall;                
						    mGR.tempMoveBall = -1;
						     for(int ii = 0;ii<5;ii++){
			                	mGR.mWingx[ii] = mGR.mBall[j].x;
			                	mGR.mWingy[ii] = mGR.mBall[j].y;
			                }
			                mGR.mWingAni.setRotation();
			                 mGR.mBall[j].isCheck = true;
					}
					}
					else if(mGR.mBall[j].vy == -M.MoveBird)
					{					
						mGR.BlastCounter++;
						mGR.SoundPlay(0);
						mGR.mBall[i].vy = mGR.mBall[j].vy;
						mGR.mBall[j].vy = 0;				
						mGR.mBall[j].y = mGR.mBall[i].y +  mGR.mImg_Box.getHeight();	
						mGR.tempMoveBall = i;
						if(mGR.BlastLimit -1 == mGR.BlastCounter && mGR.BlastLimit != 0){
						tempColor = mGR.tempMoveBall;                
					    mGR.tempMoveBall = -1;
					    for(int ii = 0;ii<5;ii++){
		                	mGR.mWingx[ii] = mGR.mBall[i].x;
		                	mGR.mWingy[ii] = mGR.mBall[i].y;
		                }
		                mGR.mWingAni.setRotation();
		                 mGR.mBall[i].isCheck = true;
					}
					}
					 // Called for every overlapping pair, including pairs where neither bird is
					 // moving.
					 mGR.rectReset();
				}
	    	}
        }
        // k counts birds whose centre is off screen; the round is won when all but one have left.
        // With totalBall 4, three must be off screen.
        int k = 0;
        for(int i = 0;i<mGR.totalBall;i++)
        {
        	if(mGR.mBall[i].x > XPos(1) || mGR.mBall[i].x < XPos(-1) || mGR.mBall[i].y < YPos(1) || mGR.mBall[i].y > YPos(-1))
        	{
        		k++;
        	}
        }
        if(mGR.totalBall -1 == k)
        {  
        	if (mGR.GameMode == 1) {   
        		// The arcade score shrinks with elapsed time. With MaxScore 10 and ccount 100 the
        		// result is 10 × 260 = 2600. Time mode scores 0.
        		TotalScore=mGR.MaxScore*(360-mGR.ccount);        		
			}else			
				TotalScore=0;
        	// Arcade progress: finishing a level above the stored one unlocks the next both in
        	// memory (clearLevel) and in storage, passed there as a decimal string.
        	if(mGR.GameMode == 1 &&  (mGR.mLevel+1) > mGR.mDb.READ_LEVEL()){
				   mGR.clearLevel = mGR.mLevel+1;
				mGR.mDb.Update_Level(mGR.mLevel+1 + "");
			}
        	// mHscore is indexed from 0 while mLevel starts at 1, hence mLevel-1. isNew makes
        	// DrawScore show the record marker.
        	if(mGR.GameMode == 1 && TotalScore > mGR.mHscore[mGR.mLevel-1]){      		          		
            	mGR.mHscore[mGR.mLevel-1] = TotalScore;
            	mGR.isNew = true;
            	mGR.mDb.Update_Score(mGR.mHscore[mGR.mLevel-1],mGR.mLevel-1);
            }           
        	// Time mode stores the furthest mTLevel reached instead of a score.
        	if(mGR.GameMode == 2 && mGR.mTLevel > mGR.mDb.READ_TLEVEL()){
        		mGR.isNew = true;
                mGR.mDb.Update_TLevel(mGR.mTLevel+ "");
			}
        	// Going2Win keeps DrawGamePlay painting the board while the score and clock count up
        	// toward the result screen.
        	M.GameScreen = M.Going2Win;
        }
       
    }

/**
 * Paints the board and overlays for every in-game screen and also drives their timed steps: the
 * count-in, the win count-up, the blast cloud and the helicopter each advance once per call.
 */
void DrawGamePlay(Graphics gl) {
 	mGR.heli_cnt++;
 	// The board advances only on GamePlay. Pause, count-in and result screens draw the frozen
 	// board through the same path.
 	if(M.GameScreen == M.GamePlay){
        gameLogic();        
        }
 	// bgcount picks one of four backgrounds.
 	gl.drawImage(mGR.mImg_Bg[mGR.bgcount%4],0,0,0);
         for(int i = 0;i<mGR.row;i++)
	    {
		 for(int j = 0;j<mGR.col;j++)
	    	{
			    // Only tiles in motion are drawn here, as a circle plus a trail image set 20
			    // pixels behind the direction of travel.
			    if(mGR.level[i][j] != 0 && (mGR.tBall[i][j].vx != 0 || mGR.tBall[i][j].vy != 0))
			    {
			    	// The first moving tile drawn moves tempMoveBall into tempCircle and clears
			    	// it, so the circle colour follows the last bird that moved. For the rest of
			    	// this draw, no bird matches tempMoveBall in the loop below.
			    	if(mGR.tempMoveBall != -1)
			    	 tempCircle = mGR.tempMoveBall;
                	mGR.tempMoveBall = -1;		
			    	gl.drawImage(mGR.mImg_Circle[tempCircle%3][mGR.ChangeDire],(int) mGR.tBall[i][j].x,(int) mGR.tBall[i][j].y,Graphics.HCENTER|Graphics.VCENTER);
			    	switch(mGR.ChangeDire)
			    	{
				    	case M.Right:
				    		gl.drawImage(mGR.mImg_line[mGR.ChangeDire],(int) mGR.tBall[i][j].x - 20,(int) mGR.tBall[i][j].y + 2,Graphics.HCENTER|Graphics.VCENTER);
				    		break;
				    	case M.Left:	
				    		gl.drawImage(mGR.mImg_line[mGR.ChangeDire],(int) mGR.tBall[i][j].x + 20,(int) mGR.tBall[i][j].y ,Graphics.HCENTER|Graphics.VCENTER);
				    		break;
				    	case M.Down:
				    		gl.drawImage(mGR.mImg_line[mGR.ChangeDire],(int) mGR.tBall[i][j].x,(int) mGR.tBall[i][j].y - 20,Graphics.HCENTER|Graphics.VCENTER);
				    		break;
				    	case M.Up:
				    		gl.drawImage(mGR.mImg_line[mGR.ChangeDire],(int) mGR.tBall[i][j].x,(int) mGR.tBall[i][j].y + 20,Graphics.HCENTER|Graphics.VCENTER);
				    		break;
			    	}
			    }
	    	}
	    }   
	    // Birds with isCheck set are skipped. The bird at tempMoveBall gets the back image and
	    // trail. The others use mImg_Bird by index modulo 3, and during GamePlay each bird other
	    // than birdNo first calls mWingAni.BirdScaling.
	    for(int i = 0;i<mGR.totalBall;i++)
	    {	    	
	    	if(mGR.mBall[i].isCheck == false){         	
	    	if(i == mGR.tempMoveBall){                
                gl.drawImage(mGR.mImg_BirdBack[i%3][mGR.ChangeDire],(int) mGR.mBall[i].x,(int) mGR.mBall[i].y,Graphics.HCENTER|Graphics.VCENTER);
                switch(mGR.ChangeDire)
		    	{
			    	case M.Right:
			    		gl.drawImage(mGR.mImg_line[mGR.ChangeDire],(int) mGR.mBall[i].x - 20,(int) mGR.mBall[i].y,Graphics.HCENTER|Graphics.VCENTER);
			    		break;
			    	case M.Left:	
			    		gl.drawImage(mGR.mImg_line[mGR.ChangeDire],(int) mGR.mBall[i].x + 20,(int) mGR.mBall[i].y,Graphics.HCENTER|Graphics.VCENTER);
			    		break;
			    	case M.Down:
			    		gl.drawImage(mGR.mImg_line[mGR.ChangeDire],(int) mGR.mBall[i].x,(int) mGR.mBall[i].y - 20,Graphics.HCENTER|Graphics.VCENTER);
			    		break;
			    	case M.Up:
			    		gl.drawImage(mGR.mImg_line[mGR.ChangeDire],(int) mGR.mBall[i].x,(int) mGR.mBall[i].y + 20,Graphics.HCENTER|Graphics.VCENTER);
			    		break;
		    	}
            }
        	if(i != mGR.tempMoveBall){         
        	if(i != birdNo){
        		if(M.GameScreen == M.GamePlay)
        			mGR.mWingAni.BirdScaling();
        		 switch(i%3){
		            case 0:
		            	gl.drawImage(mGR.mImg_Bird[0],(int) mGR.mBall[i].x,(int) mGR.mBall[i].y,Graphics.HCENTER|Graphics.VCENTER);
		                break;
		            case 1:
		            	gl.drawImage(mGR.mImg_Bird[1],(int) mGR.mBall[i].x,(int) mGR.mBall[i].y,Graphics.HCENTER|Graphics.VCENTER);
		                break;
		            case 2:
		            	gl.drawImage(mGR.mImg_Bird[2],(int) mGR.mBall[i].x,(int) mGR.mBall[i].y,Graphics.HCENTER|Graphics.VCENTER);
		                break;
	    	 	}
        	}else{
	        	 switch(i%3){
			            case 0:
			            	gl.drawImage(mGR.mImg_Bird[0],(int) mGR.mBall[i].x,(int) mGR.mBall[i].y,Graphics.HCENTER|Graphics.VCENTER);
			                break;
			            case 1:
			            	gl.drawImage(mGR.mImg_Bird[1],(int) mGR.mBall[i].x,(int) mGR.mBall[i].y,Graphics.HCENTER|Graphics.VCENTER);
			                break;
			            case 2:
			            	gl.drawImage(mGR.mImg_Bird[2],(int) mGR.mBall[i].x,(int) mGR.mBall[i].y,Graphics.HCENTER|Graphics.VCENTER);
			                break;
		    	 }
	    	}
        	}
	    	}
	    }
	    // The cloud sits on cell BlastRow, BlastCol: with a box width of 40, _X 20 and BlastCol 2,
	    // x is 0 + 20 + 20 + 80 = 120. Frames step every second draw, so the eight frames take 16
	    // draws before isBlast clears.
	    if(M.GameScreen == M.GamePlay && mGR.BlastRow != -1 && mGR.isBlast){
	    	 gl.drawImage(mGR.mImg_Cloud[cloudcount],(int) (XPos(-1) + mGR.mGameLevel._X + (mGR.mImg_Box.getWidth()/2) + mGR.BlastCol * mGR.mImg_Box.getWidth()),(int) (YPos(0.9f) + mGR.mGameLevel._Y + (mGR.mImg_Box.getHeight()/2) + mGR.BlastRow * mGR.mImg_Box.getHeight()),Graphics.HCENTER|Graphics.VCENTER);
	    	var++;
	    	if(var % 2 == 0)
	    		 cloudcount ++;
	    	if(cloudcount == 8){
	    		 mGR.isBlast = false;
	    		var =0;
	    		 cloudcount =0;	    		
	    	}
	    }
	    if(M.GameScreen == M.GamePlay){
		 gl.drawImage(mGR.helicopter,mGR.heli_X,mGR.heli_Y,0);
	    	gl.drawImage(mGR.heli_blades[mGR.heli_cnt % 3],mGR.heli_X,mGR.heli_Y,0);
	    	
	    	// The helicopter is drawn with anchor 0, its top-left corner. It rises one pixel per
	    	// GamePlay draw until its top passes -75, then restarts 10 pixels below the bottom
	    	// edge at x from mRand.nextInt(mMaxX - 170).
	    	if(mGR.heli_Y > -75)
	    		mGR.heli_Y -- ;
	    	else{
	    		mGR.heli_X = mGR.mRand.nextInt(mGR.mMaxX - 170);
	    		mGR.heli_Y = mGR.mMaxY + 10;
	    	}
   	
	    }

	    if(M.GameScreen == M.GamePause)
	    	DrawPause(gl);
	  
	    // Arcade count-up: the shown score rises by 500 per draw, capped at TotalScore, while the
	    // clock advances by 10. From ccount 100 the clock reaches 360 after 26 draws; level 30
	    // leads to GameWin, and any other level to GameLevComplete.
	    if(M.GameScreen == M.Going2Win && mGR.GameMode == 1){
	    	mGR.mScore += 500;
	    	if(mGR.mScore >= TotalScore)
	    		mGR.mScore = TotalScore;
	    	mGR.ccount += 10;
	    	if(mGR.ccount >= 360){
	    		if(mGR.mLevel != 30)	    		
	    			M.GameScreen = M.GameLevComplete;
	    		else
	    			M.GameScreen = M.GameWin;
			}
	    }
	    // Time mode has no score, so only the clock runs out; mTLevel 30 is the last stage.
	    if(M.GameScreen == M.Going2Win && mGR.GameMode ==2){
		    mGR.ccount += 10;
	    	if(mGR.ccount >= 360){
	    		if(mGR.mTLevel != 30)	    		
	    			M.GameScreen = M.GameLevComplete;
	    		else
	    			M.GameScreen = M.GameWin;
			}
	    }
	    if(M.GameScreen == M.GameOver){	    	
	    	gl.drawImage(mGR.mImg_LevelBG,0,0,0);
	    	gl.drawImage(mGR.mImg_Failed,XPos(0),YPos(0),Graphics.HCENTER|Graphics.VCENTER);
	    }
	    if(M.GameScreen == M.GameLevComplete){
	    	gl.drawImage(mGR.mImg_LevelBG,0,0,0);
	    	gl.drawImage(mGR.mImg_LevelD,XPos(0),YPos(0),Graphics.HCENTER|Graphics.VCENTER);
	    	gl.drawImage(mGR.mImg_Button,XPos(0),YPos(-0.88f),Graphics.HCENTER|Graphics.VCENTER);
	    	gl.drawImage(mGR.mImg_Next[0],XPos(0),YPos(-0.88f),Graphics.HCENTER|Graphics.VCENTER);
	    	
			if(mGR.mMenuSel==4)
				gl.drawImage(mGR.mImg_Next[1],XPos(0),YPos(-0.88f),Graphics.HCENTER|Graphics.VCENTER);	
		}
	    // The score panel shows on every in-game screen except pause, which paints its own board
	    // in DrawPause.
	    if(M.GameScreen == M.GamePlay || M.GameScreen == M.Going2Win || M.GameScreen == M.GameLevComplete || M.GameScreen == M.GameOver || M.GameScreen == M.Going2Play )
		    DrawScore(gl);
	    if(M.GameScreen == M.Going2Play)
	    {
	    	// Count-in: timecount steps down once every 10 draws, and ScalCnt picks one of 10
	    	// frames of the digit image. Once timecount is 0, the next draw shows the final image
	    	// and starts play. From timecount 3 that is 30 draws of digits.
	    	if(mGR.timecount <= 0){
	    		 gl.drawImage(mGR.mImg_Count[3][0],XPos(0.0f),YPos(0.0f),Graphics.HCENTER|Graphics.VCENTER);
	    		M.GameScreen=M.GamePlay;
	    	}	    	
	    	temp++;
	    	ScalCnt++;
	    	if(ScalCnt >= 10)
	    	{	    		
	    		mGR.timecount--;
	    		ScalCnt=0;
	    		temp = 0;
	    	}	    	
	    	if(mGR.timecount != 0)
	    		  gl.drawImage(mGR.mImg_Count[mGR.timecount-1][ScalCnt%10],XPos(0.0f),YPos(0.0f),Graphics.HCENTER|Graphics.VCENTER);    	
	    	
	    }	    
	   
	}

/**
 * Paints the pause board at the right edge with three buttons 90 pixels apart below sy: menu,
 * resume and sound, which carries a cross while M.setValue is false. HandlePause tests the same
 * sx, sy and spacing, so the two must change together.
 */
void DrawPause(Graphics gl)
    {
	float sx = XPos(1) - mGR.mImg_PlayBoard.getWidth() / 2;
	float sy = YPos(0.48f) + mGR.mImg_Button.getHeight() / 2;
	gl.drawImage(mGR.mImg_PlayBoard,XPos(1) - mGR.mImg_PlayBoard.getWidth() / 2,YPos(0),Graphics.HCENTER|Graphics.VCENTER);
	for (int i = 0; i < 3; i++) {
	    gl.drawImage(mGR.mImg_PauseB, (int) sx + 10, (int) sy + i * 90,Graphics.HCENTER|Graphics.VCENTER);
	    switch (i) {
	    case 0:
	    	gl.drawImage(mGR.mImg_Menu1[0], (int) sx + 10, (int) sy + i * 90,Graphics.HCENTER|Graphics.VCENTER);
		break;
	    case 1:
	    	gl.drawImage(mGR.mImg_Resume[0], (int) sx + 10, (int) sy + i * 90,Graphics.HCENTER|Graphics.VCENTER);
		break;
	    case 2:
	    	gl.drawImage(mGR.mImg_SoundOn, (int) sx + 10, (int) sy+ i * 90,Graphics.HCENTER|Graphics.VCENTER);
	    	if (M.setValue == false)
	    		gl.drawImage(mGR.mImg_Cross, (int) sx + 10, (int) sy +i * 90,Graphics.HCENTER|Graphics.VCENTER);
		break;
	    }
	}
	// mMenuSel 1 and 2 swap in the highlighted image of the pressed button; the sound button has
	// no highlight image.
	switch (mGR.mMenuSel) {
	case 1:
		gl.drawImage(mGR.mImg_Menu1[1], (int) sx + 10, (int) sy,Graphics.HCENTER|Graphics.VCENTER);
	    break;	
	case 2:
		gl.drawImage(mGR.mImg_Resume[1], (int) sx + 10, (int) sy + 90,Graphics.HCENTER|Graphics.VCENTER);
	    break;	
	}	
	
    }

    /**
     * Paints the right-hand panel: a top button that is pause during GamePlay and menu otherwise,
     * three panels 90 pixels apart, a watch whose hand is rotated using ccount, a replay button at
     * the bottom, and the numbers. HandleGame, HandleGameOver and HandleLevelComplete test the
     * same button spots, sx + 10 at YPos(0.9f) and YPos(-0.93f).
     */
    void DrawScore(Graphics gl)
    {
	float sx = XPos(1) - mGR.mImg_PlayBoard.getWidth() / 2;
	float sy = YPos(0.65f) + mGR.mImg_Button.getHeight() / 2;
	gl.drawImage(mGR.mImg_PlayBoard,XPos(1) - mGR.mImg_PlayBoard.getWidth() / 2,YPos(0),Graphics.HCENTER|Graphics.VCENTER);
	gl.drawImage(mGR.mImg_Button, (int) sx + 10, YPos(0.9f),Graphics.HCENTER|Graphics.VCENTER);
	if (M.GameScreen == M.GamePlay)
	    gl.drawImage(mGR.mImg_Pause[0], (int) sx + 10, YPos(0.9f),Graphics.HCENTER|Graphics.VCENTER);
	else
	    gl.drawImage(mGR.mImg_Menu2[0], (int) sx + 10, YPos(0.9f),Graphics.HCENTER|Graphics.VCENTER);
	for (int i = 0; i < 3; i++) {
	    gl.drawImage(mGR.mImg_Panel, (int) sx + 2,(int) (sy + mGR.mImg_Panel.getHeight() / 2 - 40 + i * 90),Graphics.HCENTER|Graphics.VCENTER);
	    switch (i) {
	    case 0:
	    	if(mGR.GameMode == 1)
	    		gl.drawImage(mGR.mImg_Score,(int) sx + 18,(int) (sy + mGR.mImg_Panel.getHeight() / 2 - 60+ i * 90),Graphics.HCENTER|Graphics.VCENTER);	    	
	    	else	    	
	    		gl.drawImage(mGR.mImg_playedtime,(int) sx + 19,(int) (sy + mGR.mImg_Panel.getHeight() / 2 - 60+ i * 90),Graphics.HCENTER|Graphics.VCENTER);    	
		break;
	    case 1:
	    	if(mGR.isNew)
	    		gl.drawImage(mGR.mImg_NewHighScore, (int) sx - 60, YPos(0.325f), Graphics.HCENTER|Graphics.VCENTER);	    	
	    	if(mGR.GameMode == 1)
	    		gl.drawImage(mGR.mImg_HighS,(int) sx + 18,(int) (sy + mGR.mImg_Panel.getHeight() / 2 - 60 + i * 90),Graphics.HCENTER|Graphics.VCENTER);	    	
	    	else    
	    		gl.drawImage(mGR.mImg_Achi,(int) sx + 19,(int) (sy + mGR.mImg_Panel.getHeight() / 2 - 60+ i * 90),Graphics.HCENTER|Graphics.VCENTER);	    	
		break;
	    case 2:
	    	gl.drawImage(mGR.mImg_Level,(int) sx + 18,(int) (sy + mGR.mImg_Panel.getHeight() / 2 - 60+ i * 90),Graphics.HCENTER|Graphics.VCENTER);	    	
		break;
	    }
	}
	gl.drawImage(mGR.mImg_Watch, (int) sx + 6, (int) (sy + mGR.mImg_Panel.getHeight() + 200),Graphics.HCENTER|Graphics.VCENTER);
    gl.drawImage(mGR.rotateImage(mGR.mImg_Watchin,mGR.ccount), (int) sx + 16, (int) (sy + mGR.mImg_Panel.getHeight() + 196),Graphics.HCENTER|Graphics.VCENTER);
	gl.drawImage(mGR.mImg_Button, (int) sx + 9, YPos(-0.93f),Graphics.HCENTER|Graphics.VCENTER);
	if ( mGR.GameMode ==1)
	    gl.drawImage(mGR.mImg_Replay[0], (int) sx + 10, YPos(-0.93f),Graphics.HCENTER|Graphics.VCENTER);
	else
		if(M.GameScreen == M.GameOver ||  M.GameScreen == M.GameLevComplete)
		    gl.drawImage(mGR.mImg_Replay[0], (int) sx + 10, YPos(-0.93f),Graphics.HCENTER|Graphics.VCENTER);	    
		else	    
		    gl.drawImage(mGR.mImg_Replay[0], (int) sx + 10, YPos(-0.93f),Graphics.HCENTER|Graphics.VCENTER);	    
	// Numbers are centred by shifting them left by half their width. For the score 2600 with
	// 12-pixel glyphs, dx1 is 4 × 12 / 2 = 24, so drawing starts at sx + 18 - 24.
	int dy = (int) (sy + mGR.mImg_Panel.getHeight() / 2 - 22);
	if ( mGR.GameMode ==1) {
		String str = mGR.mHscore[mGR.mLevel-1] + "";
		int dx = (str.length() * mGR.mTex_Font[0].getWidth()) / 2;
		
		String str1 = mGR.mScore + "";
		int dx1 = (str1.length() * mGR.mTex_Font[0].getWidth()) / 2;
		
		Drawnumber(gl, mGR.mScore, (int) (sx + 18) - dx1, dy);
		// After a new record the current score goes in the high-score slot, still offset by the
		// stored record's width.
		if(!mGR.isNew)
			Drawnumber(gl, mGR.mHscore[mGR.mLevel-1], (int) (sx + 18) - dx, dy + 90);
		else
			Drawnumber(gl, mGR.mScore, (int) (sx + 18) - dx, dy + 90);			
		Drawnumber(gl, mGR.mLevel, (int) (sx + 13), dy + 180);
	}
	else{
		// Time mode shows the elapsed tcount, the best stage read from storage, and the current
		// stage.
		String str = mGR.tcount + "";
		int dx = (str.length() * mGR.mTex_Font[0].getWidth()) / 2;		
		gl.drawImage(mGR.mImg_ALevel,(int) sx + 30,dy + 88,Graphics.HCENTER|Graphics.VCENTER);
		Drawnumber(gl, mGR.tcount, (int) (sx + 18) - dx, dy);		
		Drawnumber(gl, mGR.mDb.READ_TLEVEL(), (int)sx-22, dy + 90);
		Drawnumber(gl, mGR.mTLevel, (int) sx + 13, dy + 180);
	}
	// Highlight for the pressed top (1) or bottom (2) button, using the image that matches the
	// current screen.
	switch (mGR.mMenuSel) {
	case 1:
	    if (M.GameScreen == M.GamePlay)
	    	gl.drawImage(mGR.mImg_Pause[1], (int) sx + 10, YPos(0.9f),Graphics.HCENTER|Graphics.VCENTER);
	    else
	    	gl.drawImage(mGR.mImg_Menu2[1], (int) sx + 10, YPos(0.9f),Graphics.HCENTER|Graphics.VCENTER);
	    break;
	case 2:
	    if(M.GameScreen == M.GameOver ||  M.GameScreen == M.GameLevComplete )
			gl.drawImage(mGR.mImg_Replay[1], (int) sx + 10, YPos(-0.93f),Graphics.HCENTER|Graphics.VCENTER);
	    else if ( mGR.GameMode ==1)
	    	gl.drawImage(mGR.mImg_Replay[1], (int) sx + 10, YPos(-0.93f),Graphics.HCENTER|Graphics.VCENTER);
	    else
	    	gl.drawImage(mGR.mImg_Replay[1], (int) sx + 10, YPos(-0.93f),Graphics.HCENTER|Graphics.VCENTER);
	    break;	
	}
    }
    /**
     * Event 0 highlights a button or, away from the buttons, picks the grid cell under the finger
     * and a still bird there. Event 2 acts on a button and then turns the swipe from press to
     * release into a direction and a bird speed. StartX and StartY are overwritten on every event,
     * while changeX and changeY keep the press point.
     */
    boolean HandleGame(int event, int x, int y) 
    {
	float sx = XPos(1) - mGR.mImg_PlayBoard.getWidth() / 2;
	mGR.StartX = x;
	mGR.StartY = y;
	if (event == 0) {
	    mGR.mMenuSel = 0;
	    if (CircRectsOverlap(sx + 10, YPos(0.9f), mGR.mImg_Button.getWidth() / 2,mGR.mImg_Button.getHeight() / 2, x, y, 5)) 
		mGR.mMenuSel = 1;
	    if (CircRectsOverlap(sx + 10, YPos(-0.93f), mGR.mImg_Button.getWidth() / 2,mGR.mImg_Button.getHeight() / 2, x, y, 5)) 
		mGR.mMenuSel = 2;
	}
	if (event == 2) {

	    // Pause stops sound 0 and calls rectReset before switching screens. Replay resets the
	    // board and stays on GamePlay without a count-in.
	    if (CircRectsOverlap(sx + 10, YPos(0.9f), mGR.mImg_Button.getWidth()/ 2, mGR.mImg_Button.getHeight() / 2, x,y, 5)) 
	    {
	    	mGR.SoundStop(0);
	    	mGR.rectReset();
	    	M.GameScreen = M.GamePause;
	    }
	    if (CircRectsOverlap(sx + 10, YPos(-0.93f), mGR.mImg_Button.getWidth()/ 2, mGR.mImg_Button.getHeight() / 2, x,y, 5))
	    {
	    	mGR.gameReset();
	    	M.GameScreen = M.GamePlay;
	    }
	    mGR.mMenuSel = 0;
	}
	
	// The press-time search is skipped when the press hit a button. On release mMenuSel has just
	// been cleared, so the swipe code always runs for event 2.
	if(mGR.mMenuSel == 0)
	{
		if (event == 0){
    	 mGR.changeX = x;
	     mGR.changeY = y;	    
	     // A new press clears the previous pick first, so a press that hits no cell leaves posi,
	     // posj and MoveBall at -1 and gameLogic skips the slide.
	     mGR.tempMoveBall = -1;
	     mGR.posi = mGR.posj = -1;
	     mGR.MoveBall = -1;
	     mGR.isAngle = false;
	     for(int i = 0;i<mGR.row;i++)
	     {
	    	 for(int j = 0;j<mGR.col;j++)
	    	 {	    		 
	    		 if(mGR.level[i][j] != 0)
	    			 {		    				 
	    			 // The cell centre is the grid origin plus half a box, shifted 10 pixels left,
	    			 // tested with a 3-pixel touch radius. With 40-pixel boxes, _X 20 and cell (1,
	    			 // 2), x = 0 + 20 + 20 + 70 = 110 and y = YPos(0.9f) + 20 + 40. The break
	    			 // leaves only the column loop, so a later row can still overwrite the pick.
	    			 if(CircRectsOverlap(XPos(-1) + mGR.mGameLevel._X + (mGR.mImg_Box.getWidth()/2) + (j * mGR.mImg_Box.getWidth()-10),YPos(0.9f) + (mGR.mImg_Box.getHeight()/2) + (i * mGR.mImg_Box.getHeight()), mGR.mImg_Box.getWidth()/2,mGR.mImg_Box.getHeight()/2, mGR.StartX, mGR.StartY, 3)) 
			        {			        	 		          
			        	mGR.posj = j;	           
		    	        mGR.posi = i;			        
				      break;
			        }
	    		 }
    		 }
	     }	
	     if(mGR.posj != -1 && mGR.posi != -1)
	     {
	    	 for(int i = 0;i<mGR.totalBall;i++)
		     {
		    	 if(CircRectsOverlap(mGR.mBall[i].x,mGR.mBall[i].y,mGR.mImg_Box.getWidth()/2,mGR.mImg_Box.getHeight()/2,mGR.StartX, mGR.StartY, 5))
		    	 {
		    		// A bird is picked only if it is still, the cell is occupied, the cell's tile
		    		// is still and no blast is running; when several overlap the touch, the
		    		// highest index wins.
		    		if(mGR.mBall[i].vx == 0 && mGR.mBall[i].vy == 0 && mGR.level[mGR.posi][mGR.posj] != 0 && mGR.tBall[mGR.posi][mGR.posj].vx == 0 && mGR.tBall[mGR.posi][mGR.posj].vy == 0 && mGR.isBlast == false)
		    		{
		    			mGR.MoveBall = i;				    		
		    		}
		    	 }
		     }	 
	     }		    
	    }
	    if (event == 2){		    
	    float newX = mGR.changeX - mGR.StartX;
	    float newY = mGR.changeY - mGR.StartY;

	    double angle = 0;

	    // GetAngle gets the release-minus-press offsets, vertical first, and negative results are
	    // moved into 0..360. A pure rightward swipe has a vertical offset of 0 and a positive
	    // horizontal one, so GetAngle returns PI/2, which is 90 degrees.
	    angle = GetAngle(mGR.StartY - mGR.changeY, mGR.StartX - mGR.changeX); // In radians
	    angle = Math.toDegrees(angle);    // Convert Radian to Degree
	    if (angle < 0)
		angle = 360 + angle;
	    if(mGR.MoveBall >= 0)
    	{
	    	// Windows, all open at both ends: Right 45..135 with the release right of the press,
	    	// Left 225..315, Down from 329 through 360 or from 0 to 30 with the release below the
	    	// press, and Up 135..225. A swipe in a gap such as 30..45 sets no direction but still
	    	// zeroes DelCnt.
	    	if(DelCnt > 15){
		    	if (newX < 0 && angle > 45 && angle < 135) {
				mGR.isAngle = true;
                mGR.ChangeDire = M.Right;
				mGR.direction = 1;
				ImageType = M.Right;
				mGR.mBall[mGR.MoveBall].vx = M.MoveBird;							
                        }// For Right Side
			    else if (angle > 225 && angle < 315) {
				mGR.isAngle = true;
				mGR.ChangeDire = M.Left;                
				mGR.direction = 2;
				ImageType = M.Left;
				mGR.mBall[mGR.MoveBall].vx = -M.MoveBird;								
				}// for Left Side
			    if (newY < 0 && ((angle > 329 && angle < 360) || (angle >= 0 && angle < 30))) 
			    {
				mGR.isAngle = true;
				mGR.ChangeDire = M.Down;
				mGR.direction = 4;
				mGR.mBall[mGR.MoveBall].vy = M.MoveBird;	
				ImageType = M.Down;
			    }// Downward
			    else if (angle > 135 && angle < 225) {
				mGR.isAngle = true;
				mGR.ChangeDire = M.Up;		
				mGR.direction = 3;
				mGR.mBall[mGR.MoveBall].vy = -M.MoveBird;	
				ImageType = M.Up;
			    }// Upward
		        DelCnt = 0;
	    	}
	    }
            // tempMoveBall marks the launched bird so DrawGamePlay draws it with the back image
            // and trail.
            if(mGR.isAngle)
            	mGR.tempMoveBall = mGR.MoveBall;
	    }
	}

	return true;
    }

/**
 * Picks MoveBall from the birds overlapping the centre of cell posi, posj. It uses the same
 * stillness and no-blast conditions as the press-time pick in HandleGame, but with a 15-pixel
 * radius, the grid top at YPos(1) and no 10-pixel shift. posi and posj must be valid indices.
 */
void check()
{
	int x = (int) (mGR.mGame.XPos(-1) + mGR.mGameLevel._X + (mGR.mImg_Box.getWidth()/2) + (mGR.posj * mGR.mImg_Box.getWidth()));
    int y = mGR.mGame.YPos(1) + (mGR.mImg_Box.getHeight()/2) + (mGR.posi * mGR.mImg_Box.getHeight());	
    for(int i = 0;i<mGR.totalBall;i++)
    {
		if(CircRectsOverlap(mGR.mBall[i].x,mGR.mBall[i].y,mGR.mImg_Box.getWidth()/2,mGR.mImg_Box.getHeight()/2,x,y,15))
		{
			if(mGR.mBall[i].vx == 0 && mGR.mBall[i].vy == 0 && mGR.level[mGR.posi][mGR.posj] != 0 && mGR.tBall[mGR.posi][mGR.posj].vx == 0 && mGR.tBall[mGR.posi][mGR.posj].vy == 0 && mGR.isBlast == false)
			{
				mGR.MoveBall = i;
			}
		}
	}
}

    /**
     * The release acts on the button chosen at press time, provided the release also lands on one
     * of the three buttons. Option 3 toggles M.setValue, which DrawPause and DrawOption show as
     * the cross.
     */
    boolean HandlePause(int event, int x, int y) {
	float sx = XPos(1) - mGR.mImg_PlayBoard.getWidth() / 2;
	float sy = YPos(0.48f) + mGR.mImg_Button.getHeight() / 2;
	if (event == 0) {
	    mGR.mMenuSel = 0;
	    for (int i = 0; i < 3; i++) {
		if (CircRectsOverlap(sx + 10, sy + i * 90,mGR.mImg_PauseB.getWidth() / 2, mGR.mImg_PauseB.getHeight() / 2, x,y, 5)) {
		    mGR.mMenuSel = i + 1;
		}
	    }
	}
	if (event == 2) {
	    for (int i = 0; i < 3; i++) {
		if (CircRectsOverlap(sx + 10, sy + i * 90,mGR.mImg_PauseB.getWidth() / 2, mGR.mImg_PauseB.getHeight() / 2, x,y, 5)) {
		    switch (mGR.mMenuSel) {
		    case 1:
			M.GameScreen = M.GameMenu;
			break;
		    case 2:
		    	M.GameScreen = M.GamePlay;
			break;
		    case 3:
			M.setValue = !M.setValue;
			break;
		    }
		}
	    }
	    mGR.mMenuSel = 0;
	}

	return true;
    }

    /**
     * Paints five stacked buttons spaced by the button height plus 5 pixels, each with a label
     * image whose frame comes from its own selection index on Main.
     */
    void DrawMenu(Graphics gl) {
    	gl.drawImage(mGR.mImg_LevelBG,0,0,0);
    	for (int i = 0; i < 5; i++) {
    		if(i == 1 || i == 3 || i ==5){
    		gl.drawImage(mGR.mImg_MButton, XPos(0), YPos(0.4f) + i*(mGR.mImg_MButton.getHeight()+5),Graphics.HCENTER|Graphics.VCENTER);    		
    		} else
    			gl.drawImage(mGR.mImg_MButton, XPos(0), YPos(0.4f) + i*(mGR.mImg_MButton.getHeight()+5),Graphics.HCENTER|Graphics.VCENTER);    		
    	    switch (i) {
    	    case 0:
    	    	gl.drawImage(mGR.mImg_Play[mGR.mplaySel],XPos(0), YPos(0.4f) + i*(mGR.mImg_MButton.getHeight()+5),Graphics.HCENTER|Graphics.VCENTER);
    	    	break;
    	    case 1:
    	    	gl.drawImage(mGR.mImg_HighScore[mGR.mHighSel],XPos(0), YPos(0.4f) + i*(mGR.mImg_MButton.getHeight()+5),Graphics.HCENTER|Graphics.VCENTER);
    	        break;
    	    case 2:
    	    	gl.drawImage(mGR.mImg_Option[mGR.mOptionSel],XPos(-0), YPos(0.4f) + i*(mGR.mImg_MButton.getHeight()+5),Graphics.HCENTER|Graphics.VCENTER);    	    	
    	    	break;
    	    case 3:
    	    	gl.drawImage(mGR.mImg_Help[mGR.mHelpSel],XPos(0), YPos(0.4f) + i*(mGR.mImg_MButton.getHeight()+5),Graphics.HCENTER|Graphics.VCENTER);    	    	
    	    	break;
    	    case 4:
    	    	gl.drawImage(mGR.mImg_Exit[mGR.mExitSel],XPos(0), YPos(0.4f) + i*(mGR.mImg_MButton.getHeight()+5),Graphics.HCENTER|Graphics.VCENTER);    	    	
    	    	break;
    	    }
    	}      
       
    }

    /**
     * Sound and credits buttons spaced by the button height plus 30, plus a back button at the
     * bottom right. mMenuSel 2 and 4 highlight credits and back, matching the values HandleOption
     * sets.
     */
    void DrawOption(Graphics gl)
    {
    	gl.drawImage(mGR.mImg_LevelBG,0,0,0);
	for (int i = 0; i < 2; i++) {
	    gl.drawImage(mGR.mImg_MButton, XPos(0), YPos(0.1f) + i* (mGR.mImg_MButton.getHeight() + 30),Graphics.HCENTER|Graphics.VCENTER);
	    switch (i) {
	    case 0:
	    	gl.drawImage(mGR.mImg_SoundOn, XPos(0), YPos(0.1f) + i* (mGR.mImg_MButton.getHeight() + 30),Graphics.HCENTER|Graphics.VCENTER);	    		
	    	if (M.setValue == false)
	    		gl.drawImage(mGR.mImg_Cross, XPos(0), YPos(0.1f) + i* (mGR.mImg_MButton.getHeight() + 30),Graphics.HCENTER|Graphics.VCENTER);	    		
		break;
	    case 1:
	    	gl.drawImage(mGR.mImg_CreditB[0], XPos(0), YPos(0.1f) + i* (mGR.mImg_MButton.getHeight() + 30),Graphics.HCENTER|Graphics.VCENTER);	    		
		break;
	    }
	}
	gl.drawImage(mGR.mImg_Button, XPos(0.82f), YPos(-0.83f),Graphics.HCENTER|Graphics.VCENTER);
	gl.drawImage(mGR.mImg_Menu2[0], XPos(0.82f), YPos(-0.83f),Graphics.HCENTER|Graphics.VCENTER);
	if (mGR.mMenuSel == 2)
	    gl.drawImage(mGR.mImg_CreditB[1], XPos(0), YPos(0.1f)
		      + (mGR.mMenuSel - 1)
		      * (mGR.mImg_MButton.getHeight() + 30),Graphics.HCENTER|Graphics.VCENTER);
	if (mGR.mMenuSel == 4)
	    gl.drawImage(mGR.mImg_Menu2[1], XPos(0.82f), YPos(-0.83f),Graphics.HCENTER|Graphics.VCENTER);
    }

    /**
     * A press records the button (1 sound, 2 credits, 4 back). A release acts on whatever button
     * it lands on, toggling M.setValue, opening credits or returning to the menu, and then clears
     * the selection.
     */
    boolean HandleOption(int event, int x, int y) {
	if (event == 0) {
	    for (int i = 0; i < 2; i++) {
		if (CircRectsOverlap(XPos(0), YPos(0.1f) + i
			* (mGR.mImg_MButton.getHeight() + 30),
			mGR.mImg_MButton.getWidth() / 2,
			mGR.mImg_MButton.getHeight() / 2, x, y, 5)) {
		    mGR.mMenuSel = i + 1;
		}
	    }
	    if (CircRectsOverlap(XPos(0.82f), YPos(-0.83f),mGR.mImg_Button.getWidth() / 2, mGR.mImg_Button.getHeight() / 2, x,y, 5)) {
		mGR.mMenuSel = 4;
	    }
	}
	if (event == 2) {		
	    for (int i = 0; i < 2; i++) {
		if (CircRectsOverlap(XPos(0), YPos(0.1f) + i
			* (mGR.mImg_MButton.getHeight() + 30),
			mGR.mImg_MButton.getWidth() / 2,
			mGR.mImg_MButton.getHeight() / 2, x, y, 5)) {
		    if (i == 0) {
			M.setValue = !M.setValue;
		    } else {
			M.GameScreen = M.GameCredit;
		    }
		}
		if (CircRectsOverlap(XPos(0.82f), YPos(-0.83f),mGR.mImg_Button.getWidth() / 2, mGR.mImg_Button.getHeight() / 2, x,y, 5)) {			
		    M.GameScreen = M.GameMenu;		    
		}
	    }
	    mGR.mMenuSel = 0;
	}

	return true;
    }

    /**
     * Mode picker with arcade and time buttons spaced by the button height plus 50, and a back
     * button. mMenuSel 1, 2 and 3 highlight them, as set by HandleNewGameMenu.
     */
    void DrawNewGameMenu(Graphics gl) {
    	gl.drawImage(mGR.mImg_LevelBG,0,0,0);
        gl.drawImage(mGR.mImg_Mode,XPos(0),YPos(0.5f),Graphics.HCENTER|Graphics.VCENTER);
        for (int i = 0; i < 2; i++) {
        	gl.drawImage(mGR.mImg_MButton, XPos(0), YPos(0.15f)+ i* (mGR.mImg_MButton.getHeight() + 50),Graphics.HCENTER|Graphics.VCENTER);
    	    if (i == 0)
    	    	gl.drawImage(mGR.mImg_Arcade[0], XPos(0), YPos(0.15f)+ i* (mGR.mImg_MButton.getHeight() + 50),Graphics.HCENTER|Graphics.VCENTER);
    	    else
    	    	gl.drawImage(mGR.mImg_TimeZone[0], XPos(0), YPos(0.15f)+ i* (mGR.mImg_MButton.getHeight() + 50),Graphics.HCENTER|Graphics.VCENTER);
    	}
        
        gl.drawImage(mGR.mImg_Button, XPos(0.82f), YPos(-0.83f),Graphics.HCENTER|Graphics.VCENTER);
        gl.drawImage(mGR.mImg_Menu2[0], XPos(0.82f), YPos(-0.83f),Graphics.HCENTER|Graphics.VCENTER);
        switch (mGR.mMenuSel) {
	    case 1:
	    	gl.drawImage(mGR.mImg_Arcade[1], XPos(0), YPos(0.15f)
	    		      + (mGR.mMenuSel - 1)
	    		      * (mGR.mImg_MButton.getHeight() + 50),Graphics.HCENTER|Graphics.VCENTER);
		break;
	    case 2:
	    	gl.drawImage(mGR.mImg_TimeZone[1], XPos(0), YPos(0.15f)
		      + (mGR.mMenuSel - 1)
		      * (mGR.mImg_MButton.getHeight() + 50),Graphics.HCENTER|Graphics.VCENTER);
		break;
	    case 3:
	    	gl.drawImage(mGR.mImg_Menu2[1], XPos(0.82f), YPos(-0.83f),Graphics.HCENTER|Graphics.VCENTER);
		break;		
	}        
    }

    boolean HandleNewGameMenu(int event, int x, int y) {
	if (event == 0) {
	    mGR.mMenuSel = 0;
	    for (int i = 0; i < 2; i++) {
		if (CircRectsOverlap(XPos(0), YPos(0.15f) + i
			* (mGR.mImg_MButton.getHeight() + 50),
			mGR.mImg_MButton.getWidth() / 2,
			mGR.mImg_MButton.getHeight() / 2, x, y, 5)) {
		    mGR.mMenuSel = i + 1;
		}
	    }
	    if (CircRectsOverlap(XPos(0.82f), YPos(-0.83f),mGR.mImg_Button.getWidth() / 2, mGR.mImg_Button.getHeight() / 2, x,y, 5)) {
		mGR.mMenuSel = 3;
	    }
	}
	if (event == 2) {		
	    for (int i = 0; i < 2; i++) {
		if (CircRectsOverlap(XPos(0), YPos(0.15f) + i
			* (mGR.mImg_MButton.getHeight() + 50),
			mGR.mImg_MButton.getWidth() / 2,
			mGR.mImg_MButton.getHeight() / 2, x, y, 5)) {
		    // Arcade only sets GameMode 1 and opens level selection. Time mode starts at once at
		    // stage 1: the board is reset, all four clock counters are zeroed and the count-in
		    // follows.
		    if (i == 0) {
		    		mGR.GameMode=1;		    	
		    		M.GameScreen = M.GameLevelMenu;		    
		    } else {
		    		mGR.GameMode=2;
		    		mGR.mTLevel = 1;
		    		mGR.gameReset();
		    		mGR.tcount1 = 0;
	            	mGR.tcount = 0;
	            	mGR.ccount = 0;
	            	mGR.ccount1 = 0;
		    		M.GameScreen = M.Going2Play;
		    }
		}
	    }
	    if (CircRectsOverlap(XPos(0.82f), YPos(-0.83f),mGR.mImg_Button.getWidth() / 2, mGR.mImg_Button.getHeight() / 2, x,y, 5)) {
		M.GameScreen = M.GameMenu;
	    }
	    mGR.mMenuSel = 0;
	}

	return true;
    }

    /**
     * Shows one page of ten levels chosen by WorldofLevels, so page 1 lists 11 to 20. Tile i sits
     * in column i % 5, 100 pixels apart, on the top row when i is below 5. A tile shows as
     * unlocked when clearLevel exceeds i + page × 10, so on page 1, i = 3 is level 14 and needs
     * clearLevel 14 or more.
     */
    void DrawNewLevelMenu(Graphics gl)
    {
    	int diff = 100;
    	gl.drawImage(mGR.mImg_LevelBG,0,0,0);
    	gl.drawImage(mGR.mImg_LArrow[0],XPos(-0.8f),YPos(0.0f),Graphics.HCENTER|Graphics.VCENTER);
        gl.drawImage(mGR.mImg_RArrow[0],XPos(0.8f),YPos(0.0f),Graphics.HCENTER|Graphics.VCENTER);
        for(int i = 0;i<10;i++)
        {
        	if(mGR.clearLevel > (i+ mGR.WorldofLevels*10)) {
        		gl.drawImage(mGR.mImg_levellock[0],XPos(-0.5f) + (i%5)*diff,((i< 5)?YPos(0.45f):YPos(-0.32f)),Graphics.HCENTER|Graphics.VCENTER);
			    
        	}else {        		
        		gl.drawImage(mGR.mImg_levellock[1],XPos(-0.5f) + (i%5)*diff,((i< 5)?YPos(0.45f):YPos(-0.32f)),Graphics.HCENTER|Graphics.VCENTER);
			}
            // The tenth number starts 0.02 of half the screen width further left; with mMaxX 240
            // that is 2.4 pixels.
            if(i < 9)
            	Drawnumber2(gl, mGR.WorldofLevels*10 + (i+1), XPos(-0.5f) + (i%5)*diff,((i< 5)?YPos(0.15f):YPos(-0.62f)));
            else
            	Drawnumber2(gl, mGR.WorldofLevels*10 + (i+1), XPos(-0.52f) + (i%5)*diff,((i< 5)?YPos(0.15f):YPos(-0.62f)));
        }
        gl.drawImage(mGR.mImg_Button, XPos(0.75f), YPos(-0.78f),Graphics.HCENTER|Graphics.VCENTER);
        gl.drawImage(mGR.mImg_Back[0], XPos(0.75f), YPos(-0.78f),Graphics.HCENTER|Graphics.VCENTER);
        
        switch (mGR.mMenuSel) {
	    case 1:
	    	gl.drawImage(mGR.mImg_LArrow[1],XPos(-0.8f),YPos(0.0f),Graphics.HCENTER|Graphics.VCENTER);
	    break;
	    case 2:
	    	gl.drawImage(mGR.mImg_RArrow[1],XPos(0.8f),YPos(0.0f),Graphics.HCENTER|Graphics.VCENTER);
	    break;
	    case 3:
	    	gl.drawImage(mGR.mImg_Back[1], XPos(0.75f), YPos(-0.78f),Graphics.HCENTER|Graphics.VCENTER);
	    break;		
	}    
       
    }

    /**
     * Level choice happens on press, not release. A hit sets mLevel from page and tile, and if
     * that level is unlocked the board is reset and the count-in begins. The page returns to 0 on
     * any tile hit, locked or not. Arrows act on release and keep the page within 0..2, so levels
     * run from 1 to 30.
     */
    boolean HandleLevelMenu(int event, int x, int y) {
    	int diff = 100;
    	if (event == 0) {
    	    mGR.mMenuSel = 0;
    	    if (CircRectsOverlap(XPos(-0.8f), YPos(0.0f),mGR.mImg_LArrow[0].getWidth() / 2, mGR.mImg_LArrow[0].getHeight() / 2, x,y, 5)) 
    		mGR.mMenuSel = 1;
    	    if (CircRectsOverlap(XPos(0.8f), YPos(0.0f),mGR.mImg_LArrow[0].getWidth() / 2, mGR.mImg_LArrow[0].getHeight() / 2, x,y, 5)) 
        		mGR.mMenuSel = 2;       	    
    	    if (CircRectsOverlap(XPos(0.75f), YPos(-0.78f),mGR.mImg_Button.getWidth() / 2, mGR.mImg_Button.getHeight() / 2, x,y, 5)) 
    		mGR.mMenuSel = 3;
    	    for(int i = 0;i<10;i++)
    	    {
		        // Tile hit boxes are 15 pixels narrower on each side than the lock image.
		        if (CircRectsOverlap(XPos(-0.5f) + (i%5)*diff, (i< 5)?YPos(0.45f):YPos(-0.32f),mGR.mImg_levellock[0].getWidth() / 2 - 15, mGR.mImg_levellock[0].getHeight() / 2, x,y, 5)) 
		        {
		        	mGR.mLevel=mGR.WorldofLevels*10 + i +1;
		            
		            if(mGR.mLevel <= mGR.clearLevel)
		            {
		            	mGR.gameReset();		            	
		            	M.GameScreen = M.Going2Play;
		            }
		            	mGR.WorldofLevels=0;
		        }
    	   }
	}
	if (event == 2) {		
	    if (CircRectsOverlap(XPos(-0.8f), YPos(0.0f),mGR.mImg_LArrow[0].getWidth() / 2, mGR.mImg_LArrow[0].getHeight() / 2, x,y, 5) && mGR.WorldofLevels!=0) {
		mGR.WorldofLevels--; 
		}
	    if (CircRectsOverlap(XPos(0.8f), YPos(0.0f),mGR.mImg_LArrow[0].getWidth() / 2, mGR.mImg_LArrow[0].getHeight() / 2, x,y, 5) && mGR.WorldofLevels!=2) {			 	    	
	    	mGR.WorldofLevels++; 
	    }
	    if (CircRectsOverlap(XPos(0.75f), YPos(-0.78f),mGR.mImg_Button.getWidth() / 2, mGR.mImg_Button.getHeight() / 2, x,y, 5)) {
		mGR.WorldofLevels=0;
	    	M.GameScreen = M.GameNewMenu;
	    }
	    mGR.mMenuSel = 0;        
	}
	return true;
    }
    /**
     * The top button, at the pause button's spot, returns to the menu; the bottom one replays the
     * level.
     */
    boolean HandleGameOver(int event, int x, int y) 
    {
	int sx = XPos(1) - mGR.mImg_PlayBoard.getWidth() / 2;	
	if (event == 0) 
	{
	    mGR.mMenuSel = 0;	    
	    if (CircRectsOverlap(sx + 10, YPos(0.9f), mGR.mImg_Button.getWidth() / 2, mGR.mImg_Button.getHeight() / 2, x,y, 5))
		mGR.mMenuSel = 1;
	    if (CircRectsOverlap(sx + 10, YPos(-0.93f), mGR.mImg_Button.getWidth() / 2, mGR.mImg_Button.getHeight() / 2, x,y, 5))
		mGR.mMenuSel = 2;
	}
	if (event == 2) 
	{
	    if (CircRectsOverlap(sx + 10, YPos(0.9f), mGR.mImg_Button.getWidth() / 2, mGR.mImg_Button.getHeight() / 2, x,y, 5))
	    {
	    	M.GameScreen = M.GameMenu;
	    }
	    if (CircRectsOverlap(sx + 10,YPos(-0.93f), mGR.mImg_Button.getWidth() / 2, mGR.mImg_Button.getHeight() / 2, x,y, 5))
	    {
	    	// Timers are cleared before gameReset, and play resumes directly on GamePlay, skipping
	    	// the count-in.
	    	mGR.tcount1 = 0;
        	mGR.tcount = 0;
        	mGR.ccount = 0;
        	mGR.ccount1 = 0;
	    	mGR.gameReset();
	    	M.GameScreen = M.GamePlay;
	    }
	    mGR.mMenuSel = 0;
	}
	return true;
    }
    
    /**
     * Hit boxes here use 1.5 button widths and a full button height as half extents, larger than
     * on the other screens. Next (centre, mMenuSel 4) zeroes the clock, advances mLevel or mTLevel
     * by mode and plays on without a count-in. Replay does the same without advancing and also
     * clears isNew.
     */
    boolean HandleLevelComplete(int event, int x, int y)
    {
    	float sx = XPos(1) - mGR.mImg_PlayBoard.getWidth() / 2;
    	if (event == 0) {
    		mGR.mMenuSel = 0;
    	    if (CircRectsOverlap(XPos(0), YPos(-0.88f),mGR.mImg_Button.getWidth() * 1.5f, mGR.mImg_Button.getHeight(), x,y, 5))
    		mGR.mMenuSel = 4;
    	    if (CircRectsOverlap(sx + 10, YPos(0.9f), mGR.mImg_Button.getWidth() * 1.5f,mGR.mImg_Button.getHeight(), x,y, 5))
    	    	mGR.mMenuSel = 1;
    	    if (CircRectsOverlap(sx + 10, YPos(-0.93f), mGR.mImg_Button.getWidth() * 1.5f,
		    mGR.mImg_Button.getHeight(), x,y, 5))
    	    	mGR.mMenuSel = 2;
    	}
    	if (event == 2) {
    	    if (CircRectsOverlap(XPos(0), YPos(-0.88f),mGR.mImg_Button.getWidth() * 1.5f, mGR.mImg_Button.getHeight() , x,y, 5)) {
    	    	mGR.ccount = 0;
    	        mGR.tcount = 0;
    	        mGR.tcount1 = 0;
    	    	mGR.ccount1 = 0;
    	    	if(mGR.GameMode== 1)
    	    		mGR.mLevel++;
    	    	if(mGR.GameMode== 2)
    	    		mGR.mTLevel++;
    	    	mGR.gameReset();
    	    	M.GameScreen = M.GamePlay;   		
	    }
	    if (CircRectsOverlap(sx + 10, YPos(0.9f), mGR.mImg_Button.getWidth() * 1.5f,mGR.mImg_Button.getHeight(), x,y, 5)) {
	    	M.GameScreen = M.GameMenu;
	    }
	    if (CircRectsOverlap(sx + 10, YPos(-0.93f), mGR.mImg_Button.getWidth() * 1.5f,mGR.mImg_Button.getHeight(), x,y, 5)) {
	    	mGR.isNew = false;
	    	mGR.ccount = 0;
	        mGR.tcount = 0;
	        mGR.tcount1 = 0;
	    	mGR.ccount1 = 0;
	    	mGR.gameReset();
	    	M.GameScreen = M.GamePlay;
	    }
	    mGR.mMenuSel = 0;
	}
	return true;
    }
    
    /**
     * Final screen after the last level, with two buttons highlighted for mMenuSel 1 and 2, as set
     * by HandleGameWin.
     */
    void DrawGameWin(Graphics gl)
    {
    	gl.drawImage(mGR.mImg_LevelBG,XPos(0),YPos(0),Graphics.HCENTER|Graphics.VCENTER);
    	gl.drawImage(mGR.mImg_Congr,XPos(0),YPos(0.4f),Graphics.HCENTER|Graphics.VCENTER);
    	gl.drawImage(mGR.mImg_MButton,XPos(0),YPos(-0.2f),Graphics.HCENTER|Graphics.VCENTER);
    	gl.drawImage(mGR.mImg_MButton,XPos(0),YPos(-0.6f),Graphics.HCENTER|Graphics.VCENTER);
    	gl.drawImage(mGR.mImg_Menu1[0],XPos(0),YPos(-0.18f),Graphics.HCENTER|Graphics.VCENTER);
        gl.drawImage(mGR.mImg_HighScore[0],XPos(-0.05f),YPos(-0.58f),Graphics.HCENTER|Graphics.VCENTER);
        if(mGR.mMenuSel == 1)
            gl.drawImage(mGR.mImg_Menu1[1],XPos(0),YPos(-0.18f),Graphics.HCENTER|Graphics.VCENTER);
        if(mGR.mMenuSel == 2)
            gl.drawImage(mGR.mImg_HighScore[1],XPos(-0.05f),YPos(-0.58f),Graphics.HCENTER|Graphics.VCENTER);
    }
    
    /**
     * The upper button returns to the menu; the lower one calls mGR.moregames.
     */
    boolean HandleGameWin(int event, int x, int y)
    {
    	if (event == 0) {
    	    mGR.mMenuSel = 0;
    	    if (CircRectsOverlap(XPos(0), YPos(-0.2f),mGR.mImg_MButton.getWidth()/2, mGR.mImg_MButton.getHeight()/2, x,y, 5) ) {
    		mGR.mMenuSel = 1;
    	    }
    	    if(CircRectsOverlap(XPos(0), YPos(-0.6f),mGR.mImg_MButton.getWidth()/2, mGR.mImg_MButton.getHeight()/2, x,y, 5)){
    	    	mGR.mMenuSel = 2;
    	    }
    	}

    	if (event == 2) {
    	    if (CircRectsOverlap(XPos(0), YPos(-0.2f),mGR.mImg_MButton.getWidth()/2, mGR.mImg_MButton.getHeight()/2, x,y, 5)) {
    		M.GameScreen = M.GameMenu;
    	    }
    	    if (CircRectsOverlap(XPos(0), YPos(-0.6f),mGR.mImg_MButton.getWidth()/2, mGR.mImg_MButton.getHeight()/2, x,y, 5)) {
    	    	mGR.moregames("http://store.example/publisher/sample/");
    	    }
    	    mGR.mMenuSel = 0;
    	}

    	return true;
    }
    
    /**
     * One painter for help and credits; credits also draw the version image. The back button sits
     * at XPos(0.82f) on both screens, and HandleHelpOrCredit tests that same spot.
     */
    void DrawHelpOrCredit(Graphics gl) {
		float X;
		gl.drawImage(mGR.mImg_LevelBG,0,0,0);
		if (M.GameScreen == M.GameCredit) {
			X = 0.82f;
			gl.drawImage(mGR.mImg_Credit,XPos(0.0f),YPos(0)+15,Graphics.HCENTER|Graphics.VCENTER);
			gl.drawImage(mGR.version,XPos(0.0f),YPos(0)-10,Graphics.HCENTER|Graphics.VCENTER);
		} else {
			X = 0.82f;
			gl.drawImage(mGR.mImg_HelpText,XPos(0),YPos(0),Graphics.HCENTER|Graphics.VCENTER);
		}
		
		gl.drawImage(mGR.mImg_Button,XPos(X),YPos(-0.83f),Graphics.HCENTER|Graphics.VCENTER);
		gl.drawImage(mGR.mImg_Menu2[0],XPos(X),YPos(-0.83f),Graphics.HCENTER|Graphics.VCENTER);
		if(mGR.mMenuSel==1)
			gl.drawImage(mGR.mImg_Menu2[1],XPos(X),YPos(-0.83f),Graphics.HCENTER|Graphics.VCENTER);
		
    }
  
    /**
     * sk records which screen is showing: back from credits returns to options, where credits are
     * opened, and back from help returns to the menu.
     */
    boolean HandleHelpOrCredit(int event,int x, int y) {
    	int sk;
    	float X;
    	if (M.GameScreen == M.GameCredit) 
    	{
    	    sk = 0;
    	    X = 0.82f;
    	} 
    	else 
    	{
    	    sk = 1;
    	    X = 0.82f;
    	}
    	if (event == 0) 
    	{
    	    mGR.mMenuSel = 0;    	    
    	    if (CircRectsOverlap(XPos(X), YPos(-0.83f),mGR.mImg_Button.getWidth() / 2, mGR.mImg_Button.getHeight() / 2, x, y,5)) 
    		mGR.mMenuSel = 1;
    	}
    	
    	if (event == 2) 
    	{
    	    if (sk == 1 && CircRectsOverlap(XPos(X), YPos(-0.83f),mGR.mImg_Button.getWidth() / 2,mGR.mImg_Button.getHeight() / 2, x, y, 5)) 
    	    {
    		M.GameScreen = M.GameMenu;
    	    }
    	    if (sk == 0 && CircRectsOverlap(XPos(X), YPos(-0.83f),
    		    mGR.mImg_Button.getWidth() / 2, mGR.mImg_Button.getHeight() / 2,
    		    x, y, 5)) 
    	    {
    		M.GameScreen = M.GameOption;
    	    }
    	    mGR.mMenuSel = 0;
    	}
    	return true;
    }

    /**
     * About screen with a single back button, highlighted while mMenuSel is 1.
     */
    void DrawAbtUs(Graphics gl) 
    {
    	gl.drawImage(mGR.mImg_LevelBG,0,0,0);
    	gl.drawImage(mGR.mTexAbtUsTxt, XPos(0), YPos(0),Graphics.HCENTER|Graphics.VCENTER);
    	gl.drawImage(mGR.mImg_Button, XPos(0.82f), YPos(-0.83f),Graphics.HCENTER|Graphics.VCENTER);
    	gl.drawImage(mGR.mImg_Menu2[0], XPos(0.82f), YPos(-0.83f),Graphics.HCENTER|Graphics.VCENTER);
    	if (mGR.mMenuSel == 1)
    	    gl.drawImage(mGR.mImg_Menu2[1], XPos(0.82f), YPos(-0.83f),Graphics.HCENTER|Graphics.VCENTER);
    }

    /**
     * A release on the back button returns to the menu; the selection is cleared first either way.
     */
    boolean HandleAbtUs(int event,int x, int y) 
    {
	if (event == 0) 
	{
	    mGR.mMenuSel = 0;
	    if (CircRectsOverlap(XPos(0.82f), YPos(-0.83f),mGR.mImg_Button.getWidth()/2, mGR.mImg_Button.getHeight()/2, x, y,5))
		mGR.mMenuSel = 1;
	}
	if (event == 2) 
	{
	    mGR.mMenuSel = 0;
	    if (CircRectsOverlap(XPos(0.82f), YPos(-0.83f),mGR.mImg_Button.getWidth()/2, mGR.mImg_Button.getHeight()/2, x, y,5)) 
	    {
	    	M.GameScreen = M.GameMenu;
	    }
	}
	return true;
    }
   
    /**
     * Box test with RectX, RectY as the top-left corner: the centre must lie within half the size
     * plus radius of the rectangle's centre on each axis. Integer halves round down. Rect
     * (0,0,40,20) with radius 5 accepts (43, 10), since |43 - 20| = 23 ≤ 25.
     */
    boolean intersectCircleRect(int centerX, int centerY, int radius,int RectX,int RectY,int RectDX, int RectDY ) {
	if (abs(centerX - (RectX + RectDX / 2)) <= (RectDX / 2 + radius)
		&& abs(centerY - (RectY + RectDY / 2)) <= (RectDY / 2 + radius))
	    return true;
	else
	    return false;
    }    
    
    /**
     * For Integer.MIN_VALUE the negation overflows and the result stays negative.
     */
    int abs(int x) {
	return (x > 0 ? x : -x);
    }

    /**
     * Circles overlap when the integer distance is below r1 + r2; sqrt rounds down, so a true
     * distance of 9.9 counts as 9.
     */
    boolean cirIntersect(int x1, int y1, int r1, int x2, int y2, int r2) {

	int d = sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));

	if (d < r1 + r2)
	    return true;

	return false;
    }	

    /**
     * Floor square root by linear search for x of 3 or more: sqrt(10) tries 4 and 9, both below
     * 10, then 16 > 10 gives 3. Inputs below 3, including 0 and negatives, give 1.
     */
    int sqrt(int x) {
	if (x < 3)
	    return 1;
	for (int i = 2; i <= (x / 2) + 1; i++) {
	    if (x == i * i)
		return i;
	    else if (x < i * i)
		return i - 1;
	}
	return x;
    }
    
    /**
     * Centre-based box test: CRX, CRY is the centre and CRDX, CRDY the half extents, widened by
     * radius on each axis, so the touch acts as a square. A button at (200, 20) with half extents
     * 30 by 15 and radius 5 accepts (228, 33): 28 ≤ 35 and 13 ≤ 20. Points on the edge count as
     * inside.
     */
    boolean CircRectsOverlap(float CRX, float CRY, float CRDX, float CRDY, float centerX, float centerY, float radius) {
        if (Math.abs(centerX - CRX) <= CRDX + radius && Math.abs(centerY - CRY) <= CRDY + radius) {
            return true;
        }
    
        return false;
    }
    
    /**
     * Maps -1..1 to 0..mMaxX; with mMaxX 240, XPos(0.5f) is 1.5 × 240 / 2 = 180. The cast
     * truncates toward zero.
     */
    int XPos(float x) {
	return (int) (((x + 1) * mGR.mMaxX) / 2.0f);
    }

    /**
     * Maps 1 to the top edge and -1 to the bottom; with mMaxY 320, YPos(0.9f) is 0.1 × 320 / 2 =
     * 16 and YPos(-1) is 320.
     */
    int YPos(float y) {
	return (int) (((-(y - 1)) * mGR.mMaxY) / 2.0f);
    }  
  
    /**
     * d of 0 gives ±PI/2 by the sign of e. For negative d, PI is added to mMath.atan(e / d) to
     * cover that half-plane, so callers wrap negative results by adding 360 degrees.
     */
    double GetAngle(double d, double e) // angle in radians of the vector with components d and e
    {
	if (d == 0.0)
	    return ((e >= 0.0) ? Math.PI / 2.0 : -Math.PI / 2.0);
	if (d > 0.0)
	    return (mMath.atan(e / d));
	return (mMath.atan(e / d) + Math.PI);
    }

    
    /**
     * Degrees by the quadrant of (x1, y1) relative to the start point: each quadrant adds its base
     * of 0, 180, 270 or 90 to mMath.atan of the ratio of the two absolute offsets. A coordinate
     * equal to the start's falls on the not-greater side, and a zero divisor b leaves the result
     * at 0.
     */
    double GetAngle2(double x1, double y1, double start_x,double start_y) {
	double p = 0, b = 0, mtemp = 0, angle = 0;
        
	double qx = x1 > start_x ? 1 : 0, qy = y1 > start_y ? 1 : 0;
	if( qx == 1 && qy == 1) {
        	p = x1 - start_x;
        	b = start_y - y1;
        	if (p < 0) p *= -1 ;
        	if (b < 0) b *= -1 ;
        	if( b != 0) {
        	mtemp = p / b;
        		angle = mMath.atan(mtemp);
        		angle = Math.toDegrees(angle);
        	}
     	}
     	else if( qx == 0 && qy == 1 ) {
        	p = start_y - y1;
        	b = start_x - x1;
        	if (p < 0) p *= -1 ;
        	if (b < 0) b *= -1 ;
        	if( b != 0) {
        		mtemp = p / b;
        		angle = mMath.atan(mtemp);
        		angle = Math.toDegrees(angle);
        		angle = 180 + angle;
        	}
     	}
     	else if( qx == 0 && qy == 0 ) {
        	b = y1 - start_y;
        	p = start_x - x1;
        	if (p < 0) p *= -1 ;
        	if (b < 0) b *= -1 ;
        	if( b != 0) {
         		mtemp = p / b;
         		angle = mMath.atan(mtemp);
         		angle = Math.toDegrees(angle);
         		angle = 270 + angle;
        	}
        
     	}else if( qx == 1 && qy == 0 ) {
     			b = x1 - start_x;
        		p = y1 - start_y;
        		if (p < 0) p *= -1 ;
        		if (b < 0) b *= -1 ;
        		if( b != 0) {
        			mtemp = p / b;
        			angle = mMath.atan(mtemp);
        			angle = Math.toDegrees(angle);
        			angle = 90 + angle;
        		}
     	}
     	return angle;
    }
    /**
     * Inverse of XPos without truncation: with mMaxX 240, 180 maps back to 0.5.
     */
    float screen2worldX(float a) {
     	float c = -1.0f +  ((a / mGR.mMaxX)*2.0f);
     	return c;
    }
    /**
     * Inverse of YPos: 0 maps to 1 and mMaxY to -1.
     */
    float screen2worldY(float a) {
     	float c = 1.0f -  ((a / mGR.mMaxY)*2.0f);
     	return c;
    }
    
    /**
     * Top-left boxes with strict comparisons, so boxes sharing only an edge do not intersect:
     * (0,0,10,10) and (10,0,10,10) give false.
     */
    boolean Rect2RectIntersection(float ax, float ay, float adx, float ady,float bx, float by, float bdx, float bdy) {
        if (ax+adx > bx && ay+ady > by && bx+bdx > ax && by+bdy > ay)
                return true;
        else
                return false;
    }
    /**
     * Exact distance, computed in double and narrowed to float; circles that only touch, at a
     * distance equal to r1 + r2, do not count.
     */
    boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2, double r2) {
    	float  bVectMag;    	    	
    	
    	bVectMag = (float) Math.sqrt((cx1-cx2)* (cx1-cx2) + (cy1-cy2)* (cy1-cy2));
    	if (bVectMag < r1 + r2)
    		return true;
    	else
    		return false;
    }

    /**
     * Draws the decimal digits of the absolute value, one glyph per digit from mTex_Font indexed
     * by the digit, each centred at x plus i times glyph 0's width, so x is the centre of the
     * first digit. For Integer.MIN_VALUE the negation overflows, and the '-' it keeps maps to a
     * negative index, which is skipped.
     */
    void Drawnumber(Graphics gl, int str, int x, int y) {
		if (str < 0) {
		    str = -str;
		}
		String strs = "" + str;
		float dx = mGR.mTex_Font[0].getWidth();
		for (int i = 0; i < strs.length(); i++) {
		    int k = strs.charAt(i) - '0';
		    if (k >= 0 && k < mGR.mTex_Font.length) {
		    	gl.drawImage(mGR.mTex_Font[k], (int) (x + i * dx), y,Graphics.HCENTER|Graphics.VCENTER);
		    }
		}	
	    }
	    /**
	     * Same as Drawnumber but with the white glyph set mTex_FontWhite, used for the level
	     * numbers on the selection screen.
	     */
	    void Drawnumber2(Graphics gl, int str, int x, int y) {
			if (str < 0) {
			    str = -str;
			}
			String strs = "" + str;
			float dx = mGR.mTex_FontWhite[0].getWidth();
			for (int i = 0; i < strs.length(); i++) {
			    int k = strs.charAt(i) - '0';
			    if (k >= 0 && k < mGR.mTex_FontWhite.length) {
			    	gl.drawImage(mGR.mTex_FontWhite[k], (int) (x + i * dx), y,Graphics.HCENTER|Graphics.VCENTER);
			    }
			}
		    
	    }
		
	    
}
