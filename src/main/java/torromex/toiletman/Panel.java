/*
 * Draws a simple timed game on a SurfaceView and holds the state that its input, timers and
 * drawing share. The first press on the screen starts a looping sound and the clock. Later presses
 * in the lower-right quarter play a flush sound and add to the progress value. A java.util.Timer
 * runs two tasks: one counts hundredths of a second, the other steps the head frame index in the
 * direction of `move`. `onDraw` reads all of these fields each frame to pick the head frame and
 * colour set, print the clock and fill the progress bar. The surface callbacks start a
 * TutorialThread on surface creation and join it on destruction.
 */
package torromex.toiletman;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

class Panel extends SurfaceView implements SurfaceHolder.Callback {
    
    	public float acc_x=0;
    	public float acc_y=0;
    	public float acc_z=0;
    	
    	public float delta_x=0;
    	public float delta_y=0;
    	public float delta_z=0;
    	
    	
    	/**
    	 * Progress is shit_out divided by this value, so at 0.5 per qualifying tap the bar is full
    	 * after 6000 taps.
    	 */
    	public int finish_value=3000;
    	public float shit_out=0;
        
    	/**
    	 * Counts each time MoveMethod reaches an end of the head range; onDraw also increments it
    	 * when it reloads a colour set, so every multiple of 80 triggers only one reload.
    	 */
    	public int moves_count=0;
    	/**
    	 * Index of the colour set onDraw loads next, kept in 0..5 and wrapped back to 0 after 5.
    	 */
    	public int kolor=0;
    	
        /**
         * Index into glowa_normalna of the head frame to draw, kept in 0..6 by MoveMethod; 3 is
         * the middle frame, decoded from ludek0.
         */
        public int pos=3;
        /**
         * Only the sign matters: negative steps pos toward 0, positive toward 6, and zero leaves
         * pos where it is; MoveMethod resets it to 0 once pos reaches an end.
         */
        public int move=0;
        
        public int screen_width=0;
        public int screen_height=0;
        
        public String time_text="";
        /**
         * Elapsed time in hundredths of a second, counted by clockTask only while stan is 1.
         */
        public int time=0;
        /**
         * Game state: 0 shows the START box and the clock is stopped; 1 means playing. The touch
         * listener reacts only while stan is 0 or 1.
         */
        public int stan=0;
    	
        public Bitmap clock;
        public Bitmap shit;
        public Bitmap tulow;
        public Bitmap tlo;
        public Bitmap[] glowa_normalna;
        public Bitmap[] glowa_niebieska;
        public Bitmap[] glowa_czerwona;
        public Bitmap[] glowa_zielona;
        public Bitmap[] glowa_zolta;
        public Bitmap[] glowa_blada;
        public Bitmap[] glowa_rozowa;
        
        public TutorialThread _thread;
        public java.util.Timer timer;
        public Context c;
        
        public MediaPlayer mp;
        
        public MediaPlayer flush;
        public MediaPlayer stekanie;
       
        private OnTouchListener touchListener = 
        		new OnTouchListener() {
        		 @Override
                 public boolean onTouch(View v, MotionEvent event) {
        		  // The event's monitor must be held for event.wait, or Java throws
        		  // IllegalMonitorStateException; the wait holds each touch event for up to 30 ms
        		  // before it is handled.
        		  synchronized (event) {
                      try {
                            event.wait(30);
                            if(stan<=1)
                            {
                            	// Only presses count, so one press adds at most 0.5 to shit_out,
                            	// however long the finger stays down.
                            	if(event.getAction() == android.view.MotionEvent.ACTION_DOWN)
                            	{
                            		// The first press starts the looping sound and the clock. If
                            		// that press is also in the lower-right quarter, it flushes
                            		// too; on a 1080x1920 view the press must be at x>540 and
                            		// y>960.
                            		if(stan==0) { stekanie.start(); stan=1;}
                        
                            		// tapping the lower right quarter flushes and advances the progress
                            		if((event.getX() > Panel.this.screen_width/2) && (event.getY()> Panel.this.screen_height/2) )  { flush.start(); shit_out+=0.5; }
                            	}
                            	else if(event.getAction() == android.view.MotionEvent.ACTION_MOVE)
                            	{
                            	}
                            	else if(event.getAction() == android.view.MotionEvent.ACTION_UP)
                            	{
                            	}
                            }
                            
                           
                        } catch (InterruptedException e) { }
                        // Returning true consumes the event, so later MOVE and UP events of the
                        // same gesture are still sent here.
                        return true;
                    }
        		 }
        };
        
        /**
         * Runs every 10 ms, so 100 runs make one nominal second of `time`.
         */
        public TimerTask clockTask = new TimerTask()
        {
        	@Override
            public void run() { TimerMethod(); }

        };
        
        /**
         * Runs every 30 ms, moving the head one frame per run.
         */
        public TimerTask moveTask = new TimerTask()
        {
        	@Override
            public void run() { MoveMethod(); }

        };
        
       @SuppressWarnings("deprecation")
	public Panel(Context context) {
            super(context);
            // Registers this view for surfaceCreated and surfaceDestroyed, which start and stop
            // the drawing thread.
            getHolder().addCallback(this);
            // The thread is only built here; surfaceCreated starts it.
            _thread = new TutorialThread(getHolder(), this);
           setOnTouchListener(touchListener);
            
       
          
           c=context;
           // Both tasks are scheduled as soon as the view is built, whether or not a surface
           // exists; the clock stays still only because TimerMethod checks stan.
           timer = new java.util.Timer();
           
           time=0;
           timer.schedule(clockTask, 0, 10);
           timer.schedule(moveTask, 0, 30);
           
           clock = BitmapFactory.decodeResource(getResources(), R.drawable.clock);
           shit = BitmapFactory.decodeResource(getResources(), R.drawable.kupa);
           tulow = BitmapFactory.decodeResource(getResources(), R.drawable.tulow);
           tlo = BitmapFactory.decodeResource(getResources(), R.drawable.tlo);
                    
           // Seven frames ordered l3, l2, l1, 0, p1, p2, p3, so pos moves through them in order
           // and index 3 is the middle frame.
           glowa_normalna=new Bitmap[7];
           glowa_normalna[0] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl3);
           glowa_normalna[1] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl2);
           glowa_normalna[2] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl1);
           glowa_normalna[3] = BitmapFactory.decodeResource(getResources(), R.drawable.ludek0);
           glowa_normalna[4] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp1);
           glowa_normalna[5] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp2);
           glowa_normalna[6] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp3);
           
           flush = MediaPlayer.create(context, R.raw.flush);
           stekanie = MediaPlayer.create(context, R.raw.stekanie);
           
           // With looping on, the sound started by the first press keeps repeating.
           stekanie.setLooping(true);
        }
       
       
       
        private void TimerMethod()
        {
        	if(stan==1)
        	{
        		time+=1;
        		
        	}
        }
        
        private void MoveMethod()
        {
        	// Example: with pos=3 and move=-1, four runs give pos 2, 1, 0, then moves_count+1 and
        	// move=0, a total of about 120 ms.
        	if(move<0)
        	{
        		if(pos>0) pos -= 1;
        		else { moves_count++; move=0; }
        	}
        	else if(move>0)
        	{
        		if(pos<6) pos += 1;
        		else { moves_count++; move=0; }
        	}
        }
        
       

       
        /**
         * At the first frame moves_count is 0, so the plain set is loaded and kolor becomes 1. The
         * next set loads when moves_count reaches 80 again. The sets come in the order plain,
         * niebieski, czerwony, blady, zielony, zolty, and then the order repeats.
         */
        @Override
        public void onDraw(Canvas canvas) {
                  	
        	// cycle the head colour every 80 moves
        	if(moves_count%80==0)
        	{
        		moves_count++;
        		// Each branch decodes all seven frames again on the drawing path and replaces the
        		// entries in glowa_normalna, which is the only head array that is drawn.
        		if(kolor==0)
        		{
        			glowa_normalna[0] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl3);
                	glowa_normalna[1] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl2);
                	glowa_normalna[2] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl1);
                	glowa_normalna[3] = BitmapFactory.decodeResource(getResources(), R.drawable.ludek0);
                	glowa_normalna[4] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp1);
                	glowa_normalna[5] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp2);
                	glowa_normalna[6] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp3);
        		}
        		else if(kolor==1)
        		{
        			glowa_normalna[0] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl3_niebieski);
                	glowa_normalna[1] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl2_niebieski);
                	glowa_normalna[2] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl1_niebieski);
                	glowa_normalna[3] = BitmapFactory.decodeResource(getResources(), R.drawable.ludek0_niebieski);
                	glowa_normalna[4] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp1_niebieski);
                	glowa_normalna[5] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp2_niebieski);
                	glowa_normalna[6] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp3_niebieski);
        		}
        		else if(kolor==2)
        		{
        			glowa_normalna[0] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl3_czerwony);
                	glowa_normalna[1] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl2_czerwony);
                	glowa_normalna[2] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl1_czerwony);
                	glowa_normalna[3] = BitmapFactory.decodeResource(getResources(), R.drawable.ludek0_czerwony);
                	glowa_normalna[4] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp1_czerwony);
                	glowa_normalna[5] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp2_czerwony);
                	glowa_normalna[6] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp3_czerwony);
        		}
        		else if(kolor==3)
        		{
        			glowa_normalna[0] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl3_blady);
                	glowa_normalna[1] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl2_blady);
                	glowa_normalna[2] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl1_blady);
                	glowa_normalna[3] = BitmapFactory.decodeResource(getResources(), R.drawable.ludek0_blady);
                	glowa_normalna[4] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp1_blady);
                	glowa_normalna[5] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp2_blady);
                	glowa_normalna[6] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp3_blady);
        		}
        		else if(kolor==4)
        		{
        			glowa_normalna[0] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl3_zielony);
                	glowa_normalna[1] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl2_zielony);
                	glowa_normalna[2] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl1_zielony);
                	glowa_normalna[3] = BitmapFactory.decodeResource(getResources(), R.drawable.ludek0_zielony);
                	glowa_normalna[4] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp1_zielony);
                	glowa_normalna[5] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp2_zielony);
                	glowa_normalna[6] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp3_zielony);
        		}
        		else if(kolor==5)
        		{
        			glowa_normalna[0] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl3_zolty);
                	glowa_normalna[1] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl2_zolty);
                	glowa_normalna[2] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekl1_zolty);
                	glowa_normalna[3] = BitmapFactory.decodeResource(getResources(), R.drawable.ludek0_zolty);
                	glowa_normalna[4] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp1_zolty);
                	glowa_normalna[5] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp2_zolty);
                	glowa_normalna[6] = BitmapFactory.decodeResource(getResources(), R.drawable.ludekp3_zolty);
        		}
        		
        		
        		
        		if(kolor<5) kolor++;
        		else kolor=0;
        	}
        	
        	
        	// The size is stored in fields for the touch listener too; before the first frame both
        	// are 0, so its quarter test passes for any tap at positive coordinates.
        	screen_width=getWidth();
        	screen_height=getHeight();
        		     
        	canvas.drawColor(Color.BLACK);
        	
            // The body fills 90% of the height and keeps its aspect ratio. Example: a 200x400
            // image on a 1000-high view gives height 900, ratio 0.5, width 450, and scale 2.25 on
            // both axes.
            int tulow_height = (int)(screen_height*0.9);
            
            float ratio = (float)tulow.getWidth()/tulow.getHeight();
            int tulow_width = (int) (ratio*tulow_height);
            
            
            float scale_x =  (float) tulow_width/tulow.getWidth();
            float scale_y =  (float) tulow_height/tulow.getHeight();
            
            // The body is centred horizontally and sits on the bottom edge; in the example mb_y is
            // 1000-900=100.
            int mb_x = Panel.this.screen_width/2 - tulow_width/2;
            int mb_y = Panel.this.screen_height - tulow_height;
            
            // Every head frame is sized from frame 0 with the body's scale, so frames of other
            // sizes are stretched to fit.
            int head_height=(int)(glowa_normalna[0].getHeight()*scale_y);
            int head_width=(int)(glowa_normalna[0].getWidth()*scale_x);
            
         	
         	
         	
         
         	// background, body and head
         	canvas.drawBitmap(tlo, null, new RectF(0, 0, Panel.this.screen_width, Panel.this.screen_height), null);
         	
        	
      
            canvas.drawBitmap(tulow, null, new RectF(mb_x, mb_y, mb_x+tulow_width, mb_y+tulow_height), null);
       
            
            // The head is drawn from the body's top-left corner, on top of the body.
            canvas.drawBitmap(glowa_normalna[pos], null, new RectF(mb_x, mb_y, mb_x+head_width, mb_y+head_height), null);

          

            	
            //time clock
            canvas.drawBitmap(clock, null, new RectF(0, 0, 32, 32), null);
            
            // The text starts just right of the 32-pixel clock icon.
            int pos_time_x=34;
            
            int myfontsize=30;
            
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setTextSize(myfontsize);
            
            // Example: time=1234 gives "12:34" and time=507 gives "05:07"; from 100 seconds on,
            // the seconds part has three digits.
            int seconds=time/100;
            int hundredths=time%100;
            time_text=Integer.toString(seconds);
            String hundredths_text=Integer.toString(hundredths);
           
            if(seconds<10) time_text="0"+time_text;
            if(hundredths<10) hundredths_text="0"+hundredths_text;
            time_text =""+time_text+":"+hundredths_text;
            // A y value of 30 is the text baseline, which lines it up with the bottom of the
            // 32-pixel icon row.
            canvas.drawText(time_text, pos_time_x, 30, paint);
            
            
            
            // progress bar
            canvas.drawBitmap(shit, null, new RectF(screen_width-128+8, 0, screen_width-128+8+32, 32), null);
           
            
            Paint p1 = new Paint();
            p1.setStrokeWidth(2);
            p1.setColor(Color.BLACK);
            
            // The icon covers screen_width-120 to -88 and the bar runs from screen_width-86 to
            // screen_width-2; at a width of 1080 that is 994 to 1078.
            int pos_begin=screen_width-128+8+32+2;
            int pos_end=screen_width-2;
            
            // The black rectangle is filled first, and the white one inset by 1 pixel then leaves
            // a black 1-pixel border.
            canvas.drawRect(new Rect(pos_begin,5,pos_end,20), p1);
            
            p1.setColor(Color.WHITE);
            canvas.drawRect(new Rect(pos_begin+1,6,pos_end-1,19), p1);
            
            // The blue fill uses the white interior's horizontal bounds.
            pos_begin+=1;
            pos_end-=1;
            
            // At a width of 1080 the inner bar spans 995 to 1077, so it is 82 pixels wide.
            int szerokosc=pos_end-pos_begin;
            float procent_skonczony=shit_out/finish_value;
            
            // Blue starts full and its right edge moves left as progress grows. Example:
            // shit_out=1500 gives 0.5, odejmij 41, and blue from 995 to 1036.
            int odejmij=(int)(szerokosc*procent_skonczony);
            p1.setColor(Color.BLUE);
            canvas.drawRect(new Rect(pos_begin,6,pos_end-odejmij,19), p1);
        
            
            //start info
        	if(stan==0)
        	{
        		// A 100x40 blue box centred on the view, with START in the 30-pixel black paint of
        		// the clock.
        		p1.setColor(Color.BLUE);
        		canvas.drawRect(new Rect(screen_width/2-50,screen_height/2-20,screen_width/2+50,screen_height/2+20), p1);
        	
        		canvas.drawText("START", screen_width/2-40, screen_height/2+10, paint);
        	}
        	
        
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // a thread runs once: the surface made again gets a new one
            if (_thread.getState() == Thread.State.TERMINATED) _thread = new TutorialThread(holder, this);
            // The running flag is set before start.
            _thread.setRunning(true);
            _thread.start();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // join is retried after each interrupt, so the method returns only after the drawing
            // thread has ended and no longer uses the holder.
            boolean retry = true;
            _thread.setRunning(false);
            while (retry) {
                try {
                    
                    _thread.join();
                    retry = false;
                }
                catch (InterruptedException e) {            
                }
            }
        }

       
    }
