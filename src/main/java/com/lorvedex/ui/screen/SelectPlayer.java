/*
 * An Android screen for choosing one of four characters by flipping through animated panels, some
 * of which stay locked until enough levels are cleared. onCreate reads the "passed" count from the
 * default shared preferences. It then builds four InstructionView panels, each animated by a
 * ManAnimation over one frame array, and adds them in a fixed order to a MyAminFilpView. That
 * flipper is inserted behind the layout's other children. A locked panel draws a lock bitmap over
 * itself and does not consume touches. Lifting a finger on an unlocked panel starts ShowPlayer
 * with a "PlayerSelect" value from 2 to 5 and closes this screen. The back key instead opens an
 * exit dialog whose OK button leads to ScoreBoard.
 */
package com.lorvedex.ui.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fugu.InstructionView;
import com.fugu.MyAminFilpView;
import com.fugu.MyBitmapView;
import com.fugu.MyFlipView;
import com.lorvedex.R;

/**
 * Holds the four panels, the flipper and the unlock count, and routes touch, key and button input
 * either to the flipper or to the exit dialog.
 */
public class SelectPlayer extends Activity {

    /**
     * Dialog id passed to showDialog on back press and matched in onCreateDialog; it is the only
     * id that produces a dialog.
     */
    private static final int BREAK = 0;
    /**
     * Keeps a reference to the exit dialog built most recently in onCreateDialog.
     */
    private AlertDialog dg;
    /**
     * Declared with the MyFlipView type but always assigned a MyAminFilpView in onCreate; it owns
     * the four panels and handles switching between them.
     */
    private MyFlipView mFlipper;    
    /**
     * Frame resource ids for the first panel, 74 entries in all. The array is five blocks, each
     * made of five p2nwk0/p2nwk1 pairs followed by one frame listed twice (p2n01, p2n07, p2n08,
     * p2n52, p2n58). After those come five more pairs and four single frames. The other three
     * arrays repeat this exact layout, so an index means the same step in every one of them.
     */
    private int[] Person2 ={
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2n01, R.drawable.p2n01, 
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2n07, R.drawable.p2n07, 
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2n08, R.drawable.p2n08, 
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2n52, R.drawable.p2n52,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2n58, R.drawable.p2n58, 
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,
            R.drawable.p2nwk0,R.drawable.p2nwk1,            
            R.drawable.p2n5l,
            R.drawable.p2n5r, 
            R.drawable.p2n51,
            R.drawable.p2n54
            };
    
    
    
    /**
     * Frames for the second panel, with the same 74-entry layout as Person2 but using p3
     * resources.
     */
    private int[] Person3 ={
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3n01, R.drawable.p3n01, 
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3n07, R.drawable.p3n07, 
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3n08, R.drawable.p3n08, 
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3n52, R.drawable.p3n52,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3n58, R.drawable.p3n58, 
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,
            R.drawable.p3nwk0,R.drawable.p3nwk1,            
            R.drawable.p3n5l,
            R.drawable.p3n5r, 
            R.drawable.p3n51,
            R.drawable.p3n54
            };
    /**
     * Frames for the third panel, with the same 74-entry layout but using p4 resources.
     */
    private int[] Person4 ={
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4n01, R.drawable.p4n01, 
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4n07, R.drawable.p4n07, 
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4n08, R.drawable.p4n08, 
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4n52, R.drawable.p4n52,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4n58, R.drawable.p4n58, 
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,
            R.drawable.p4nwk0,R.drawable.p4nwk1,            
            R.drawable.p4n5l,
            R.drawable.p4n5r, 
            R.drawable.p4n51,
            R.drawable.p4n54
            };

    /**
     * Frames for the fourth panel, with the same 74-entry layout but using p5 resources.
     */
    private int[] Person5 ={
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5n01, R.drawable.p5n01, 
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5n07, R.drawable.p5n07, 
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5n08, R.drawable.p5n08, 
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5n52, R.drawable.p5n52,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5n58, R.drawable.p5n58, 
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,
        R.drawable.p5nwk0,R.drawable.p5nwk1,            
        R.drawable.p5n5l,
        R.drawable.p5n5r, 
        R.drawable.p5n51,
        R.drawable.p5n54
        };

    
    
    
    
    
    
    /**
     * Four panels in flip order. The panel at index i shows character i+2 and unlocks when passed
     * is at least i, so index 0 is never locked.
     */
    private MyBitmapView[] myWallpaper;
    
    /* check passed game levels */
        private int passed;
        /**
         * Decoded once in onCreate and shared by the three lockable panels, each of which draws it
         * at its own paint position.
         */
        private Bitmap img_lock;
        
    /**
     * Builds the flipper before setContentView, then fills it with four panels and attaches it to
     * the layout. The panels read passed and img_lock, so both must be set before any panel can be
     * touched or painted.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            
        // The flipper's two size-like arguments and its speed setting come from integer resources,
        // so they can be tuned without code changes.
        this.mFlipper = new MyAminFilpView(this, getResources().getInteger(R.attr.S_PLAYER_DX), getResources().getInteger(R.attr.S_PLAYER_DY));
        mFlipper.setSp(getResources().getInteger(R.attr.PlayerSP));
        setContentView(R.layout.selectplayer);
        RelativeLayout l1 = (RelativeLayout) findViewById(R.id.RelativeLayout_Flipper);
        // The array object is an InstructionView[] stored as MyBitmapView[], so storing any other
        // MyBitmapView subtype in it would throw ArrayStoreException.
        this.myWallpaper =new  InstructionView[4];

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The count is stored as a string and parsed here. With the default "0", as on a first
        // run, only the first panel is open. A stored value that is not an integer makes parseInt
        // throw and stops onCreate.
        passed = Integer.parseInt(mPrefs.getString("passed", "0"));
        
        img_lock = BitmapFactory.decodeResource(getResources(), R.drawable.lock);
        
        
        // The first panel has no unlock check in either touch or paint, so it is always selectable
        // and never shows the lock.
        myWallpaper[0] =  new InstructionView(this,null, new ManAnimation(SelectPlayer.this, Person2, -1)){
            public boolean onTouchEvent(MotionEvent event){
                // Only finger lift triggers selection. Every other action returns false here,
                // leaving the event unconsumed.
                if(event.getAction() == MotionEvent.ACTION_UP){
//                  enter next menu...
                    Intent intent = new Intent(SelectPlayer.this, ShowPlayer.class);
                    // The value 2 matches the Person2 frames this panel animates; ShowPlayer
                    // receives it under the "PlayerSelect" key.
                    intent.putExtra("PlayerSelect", 2);
                    SelectPlayer.this.startActivity(intent);
                    // Finishing right after starting ShowPlayer removes this screen from the back
                    // stack, so going back from ShowPlayer does not return here.
                    SelectPlayer.this.finish();
              }else{
                      return false;
              }
              return true;
            }
            
            // Fills the nine shared info fields with this character's set-1 strings. Each panel
            // overwrites the same views, so the fields show whichever panel last ran this method.
            // Set numbers run 1 to 4 while the extras run 2 to 5.
            public void   onGetFocus(){
                TextView tv = (TextView)SelectPlayer.this.findViewById(R.id.textView_name);
                tv.setText(getString(R.string.STR_PLAYNAME1));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.textView_from);
                tv.setText(getString(R.string.STR_ORIGIN1));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.textView_bod);
                tv.setText(getString(R.string.STR_DOB1));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_hight);
                tv.setText(getString(R.string.STR_HEIGHT1));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_weight);
                tv.setText(getString(R.string.STR_WEIGHT1));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_reach);
                tv.setText(getString(R.string.STR_REACH1));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_record);
                tv.setText(getString(R.string.STR_RECORD1));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_style);
                tv.setText(getString(R.string.STR_STYLE1));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_special);
                tv.setText(getString(R.string.STR_SPECIAL1));
            }
            // Paints only the base animation, with no lock overlay.
            public void paint(Canvas g,int x,int y){
                super.paint(g,x,y);
            }
        };


        
        // Second panel, unlocked once passed is at least 1.
        myWallpaper[1] =  new InstructionView(this,null, new ManAnimation(SelectPlayer.this, Person3, -1)){
            public boolean onTouchEvent(MotionEvent event){
                // Example: with passed = 0, an ACTION_UP fails the check and falls to return
                // false, so no activity starts. With passed = 1, the same event starts ShowPlayer
                // with 3.
                if(event.getAction() == MotionEvent.ACTION_UP && passed >=1){
//                    enter next menu...
                    Intent intent = new Intent(SelectPlayer.this, ShowPlayer.class);
                    intent.putExtra("PlayerSelect", 3);
                    SelectPlayer.this.startActivity(intent);
                    SelectPlayer.this.finish();
                    return true;
              }else{
                      return false;
              }
            
            }
            // Same nine fields as the first panel, using the set-2 strings.
            public void   onGetFocus(){
                TextView tv = (TextView)SelectPlayer.this.findViewById(R.id.textView_name);
                tv.setText(getString(R.string.STR_PLAYNAME2));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.textView_from);
                tv.setText(getString(R.string.STR_ORIGIN2));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.textView_bod);
                tv.setText(getString(R.string.STR_DOB2));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_hight);
                tv.setText(getString(R.string.STR_HEIGHT2));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_weight);
                tv.setText(getString(R.string.STR_WEIGHT2));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_reach);
                tv.setText(getString(R.string.STR_REACH2));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_record);
                tv.setText(getString(R.string.STR_RECORD2));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_style);
                tv.setText(getString(R.string.STR_STYLE2));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_special);
                tv.setText(getString(R.string.STR_SPECIAL2));
            }
            // The lock is drawn after super.paint, so it lies on top of the animation with its
            // top-left corner at the panel's own x and y.
            public void paint(Canvas g,int x,int y){
                super.paint(g,x,y);
                // This threshold must match the one in onTouchEvent above, so that a panel that
                // looks locked also refuses selection.
                if(passed < 1 ){
                    /*----still locked: paint lock----*/
                        g.drawBitmap(img_lock, x, y, null);
                }
            }
        };


        // Third panel, unlocked once passed is at least 2, and sending 4 as the selection.
        myWallpaper[2] =  new InstructionView(this,null, new ManAnimation(SelectPlayer.this, Person4, -1)){
            public boolean onTouchEvent(MotionEvent event){
                // Example: passed = 1 unlocks the second panel but not this one, since 1 >= 2 is
                // false.
                if(event.getAction() == MotionEvent.ACTION_UP && passed >=2 ){
//                    enter next menu...
                    Intent intent = new Intent(SelectPlayer.this, ShowPlayer.class);
                    intent.putExtra("PlayerSelect", 4);
                    SelectPlayer.this.startActivity(intent);
                    SelectPlayer.this.finish();
                    return true;

              }else{
                      return false;
              }
            
            }
            // Same nine fields, using the set-3 strings.
            public void   onGetFocus(){
                TextView tv = (TextView)SelectPlayer.this.findViewById(R.id.textView_name);
                tv.setText(getString(R.string.STR_PLAYNAME3));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.textView_from);
                tv.setText(getString(R.string.STR_ORIGIN3));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.textView_bod);
                tv.setText(getString(R.string.STR_DOB3));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_hight);
                tv.setText(getString(R.string.STR_HEIGHT3));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_weight);
                tv.setText(getString(R.string.STR_WEIGHT3));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_reach);
                tv.setText(getString(R.string.STR_REACH3));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_record);
                tv.setText(getString(R.string.STR_RECORD3));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_style);
                tv.setText(getString(R.string.STR_STYLE3));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_special);
                tv.setText(getString(R.string.STR_SPECIAL3));
            }
            public void paint(Canvas g,int x,int y){
                super.paint(g,x,y);
                // Uses the same threshold of 2 as this panel's touch check.
                if(passed < 2 ){
                    /*----still locked: paint lock----*/
                        g.drawBitmap(img_lock, x, y, null);
                }
            }

        };

        // Fourth panel, unlocked once passed is at least 3, and sending 5 as the selection.
        myWallpaper[3] = new InstructionView(this,null, new ManAnimation(SelectPlayer.this, Person5, -1)){
            public boolean onTouchEvent(MotionEvent event){
                if(event.getAction() == MotionEvent.ACTION_UP && passed >=3){
//                    enter next menu...
                        Intent intent = new Intent(SelectPlayer.this, ShowPlayer.class);
                        intent.putExtra("PlayerSelect", 5);
                        SelectPlayer.this.startActivity(intent);
                        SelectPlayer.this.finish();
                        return true;
                    
              }else{
                      return false;
              }
            
            }
            // Same nine fields, using the set-4 strings.
            public void   onGetFocus(){
                TextView tv = (TextView)SelectPlayer.this.findViewById(R.id.textView_name);
                tv.setText(getString(R.string.STR_PLAYNAME4));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.textView_from);
                tv.setText(getString(R.string.STR_ORIGIN4));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.textView_bod);
                tv.setText(getString(R.string.STR_DOB4));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_hight);
                tv.setText(getString(R.string.STR_HEIGHT4));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_weight);
                tv.setText(getString(R.string.STR_WEIGHT4));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_reach);
                tv.setText(getString(R.string.STR_REACH4));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_record);
                tv.setText(getString(R.string.STR_RECORD4));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_style);
                tv.setText(getString(R.string.STR_STYLE4));
                tv = (TextView)SelectPlayer.this.findViewById(R.id.TextView_special);
                tv.setText(getString(R.string.STR_SPECIAL4));
            }
            public void paint(Canvas g,int x,int y){
                super.paint(g,x,y);
                // Uses the same threshold of 3 as this panel's touch check. Any passed value of 3
                // or more leaves all four panels open.
                if(passed < 3 ){
                    /*----still locked: paint lock----*/
                        g.drawBitmap(img_lock, x, y, null);
                }
            }

        };
           

    // Insertion order fixes the flip order, which matches the array order and so the 2-to-5
    // selection order.
    for (int i = 0; i < myWallpaper.length; ++i) {
      this.mFlipper.addView(myWallpaper[i]);
    }

    // Called only after all four panels have been added to the flipper.
    this.mFlipper.setRect();
    // Inserting at index 0 puts the flipper first among the layout's children, so the layout's
    // other views are drawn over it and receive touches ahead of it.
    l1.addView(this.mFlipper, 0);
  }
    
/**
 * The activity's default handling runs first. Only when it reports the event as unhandled is the
 * event passed to the flipper, whose result is then returned.
 */
public boolean onTouchEvent(MotionEvent event) {
      return !super.onTouchEvent(event) ? this.mFlipper.onTouchEvent(event) : true;
    }
    /**
     * Steps the flipper back one panel. It takes a View argument, the signature a layout click
     * handler needs, and the null check covers calls made before onCreate has built the flipper.
     */
    public void previous(View target){
        if(this.mFlipper != null){
            this.mFlipper.previous();
        }
    }
    /**
     * The forward counterpart of previous, with the same signature and the same null guard.
     */
    public void onPressNext(View target){
        if(this.mFlipper != null){
            this.mFlipper.next();
        }
    }
    
    
    /**
     * Back is always consumed (ret stays true) and opens the exit dialog instead of closing the
     * activity. Every other key keeps the framework's default handling and result.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){
        boolean ret = true;
        switch(keyCode){
        case KeyEvent.KEYCODE_BACK:
            showDialog(BREAK);
            break;
        default:
                ret = super.onKeyDown(keyCode, event);
        }
       return ret;
    }
    
    // send to score board

    
    public Dialog onCreateDialog(int id)
    {
        // Builds the dialog for the given id. Only BREAK produces one; any other id falls through
        // the switch and returns null.
        Dialog 
        dialog = null;
        switch (id) {
        case BREAK:
            // Exit confirmation with OK and Cancel buttons. Cancel has no listener, so pressing it
            // only dismisses the dialog and leaves this screen in place.
            dg = new AlertDialog.Builder(SelectPlayer.this)
            .setIcon(R.drawable.alert_dialog_icon).setTitle(
                    R.string.STR_EXIT).setMessage(R.string.STR_EXIT_HINT)
                    .setPositiveButton(R.string.STR_OK,
                            new DialogInterface.OnClickListener() {
                        // Confirming exit opens ScoreBoard with score, time and levelscore all 0,
                        // since no game has been played from this screen, and then finishes this
                        // activity.
                        public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(SelectPlayer.this, ScoreBoard.class);
                intent.putExtra("score", 0);
                intent.putExtra("time", 0);
                intent.putExtra("levelscore", 0);
                SelectPlayer.this.startActivity(intent);
                SelectPlayer.this.finish();
                }
                    }
                    ).setNegativeButton(
                            R.string.STR_CANCEL,
                            null
                    )
                    .create();
            // The same instance is both kept in dg and returned to the framework.
            dialog = dg;
        }
        return dialog;
    }

}
