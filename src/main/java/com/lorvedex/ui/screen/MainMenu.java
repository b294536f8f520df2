/*
 * Runs the main menu. One click handler starts a game, opens instructions or a volume dialog, or
 * shows a local top-five table, an online leaderboard or an about text, while Back asks for
 * confirmation before closing. The score panels share one overlay, and each menu item sets which
 * of its views are visible. The online board is fetched by a Leadboard that reports back through
 * completed(), and onCreateDialog passes dialog ids it does not know on to it.
 */
package com.lorvedex.ui.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fugu.GlobalScoreListener;
import com.fugu.Leadboard;
import com.fugu.Record;
import com.fugu.Sound;
import com.lorvedex.R;
import com.lorvedex.Lorvedex;

public class MainMenu extends Activity implements GlobalScoreListener{
	/**
	 * These are dialog ids for showDialog; any other id is handed to the Leadboard, so its ids
	 * must differ from 1 and 2.
	 */
	private static final int EXIT=1;
	private static final int SETSOUND=2;
	
	/**
	 * Non-null only while an online fetch is under way; completed() clears it so the next tap
	 * fetches again.
	 */
	private Leadboard lb;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmenu);
        if(!Lorvedex.getInstance().getBGSound(this).isPlaying()){
    		Lorvedex.getInstance().getBGSound(this).setLooping(true);
    		Lorvedex.getInstance().getBGSound(this).start();
    	}
    }
    
	/**
	 * Dispatches on the clicked view's id. Each score or about case shows the overlay and hides
	 * every panel it does not use, so switching items leaves only one panel visible.
	 */
	public void clickMenuItem(View v){
		switch(v.getId()){
		case R.id.TextView_startgame:
			SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor edit=mPrefs.edit();
			// Resets the running total before a new game, because ScoreBoard adds each level's
			// score to this stored string. commit() writes synchronously, before SelectPlayer
			// starts.
			edit.putString("localscore","0");
			edit.commit();
			startActivity(new Intent(this,SelectPlayer.class));
			finish();
			break;
		case R.id.TextView_instruction:
			startActivity(new Intent(this,Instruction.class));
			finish();
			break;
		case R.id.TextView_sound:
			showDialog(SETSOUND);
			break;
		case R.id.TextView_top:
			findViewById(R.id.rlmenu).setVisibility(View.VISIBLE);
			findViewById(R.id.textView_abouttitle).setVisibility(View.GONE);
			findViewById(R.id.textView_abouttext).setVisibility(View.GONE);
			findViewById(R.id.tableLayout_globalscore).setVisibility(View.GONE);
			findViewById(R.id.scrollView1).setVisibility(View.GONE);
			findViewById(R.id.tableLayout_topscore).setVisibility(View.VISIBLE);
			findViewById(R.id.progressBar1).setVisibility(View.GONE);
			// A load failure is only logged, and the table then shows whatever Record already
			// holds.
			try {
				Record.getInstance(this).load();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Expects at least five entries, one per row.
			int[] ts=Record.getInstance(this).getTopScoreArray();
	    	((TextView)findViewById(R.id.textView_tscore1)).setText(""+ts[0]);
	    	((TextView)findViewById(R.id.textView_tscore2)).setText(""+ts[1]);
	    	((TextView)findViewById(R.id.textView_tscore3)).setText(""+ts[2]);
	    	((TextView)findViewById(R.id.textView_tscore4)).setText(""+ts[3]);
	    	((TextView)findViewById(R.id.textView_tscore5)).setText(""+ts[4]);
			break;
		case R.id.TextView_global:
			findViewById(R.id.rlmenu).setVisibility(View.VISIBLE);
			findViewById(R.id.textView_abouttitle).setVisibility(View.GONE);
			findViewById(R.id.textView_abouttext).setVisibility(View.GONE);
			findViewById(R.id.tableLayout_globalscore).setVisibility(View.GONE);
			findViewById(R.id.scrollView1).setVisibility(View.GONE);
			findViewById(R.id.tableLayout_topscore).setVisibility(View.GONE);
			findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
			// One Leadboard is created per fetch, so a second tap while loading reuses the pending
			// request and only shows the progress bar again.
			if(lb==null)
				lb=new Leadboard(this,this,"Lorvedex");
			break;
		case R.id.TextView_about:
			findViewById(R.id.rlmenu).setVisibility(View.VISIBLE);
			findViewById(R.id.textView_abouttitle).setVisibility(View.VISIBLE);
			findViewById(R.id.textView_abouttext).setVisibility(View.VISIBLE);
			findViewById(R.id.tableLayout_globalscore).setVisibility(View.GONE);
			findViewById(R.id.scrollView1).setVisibility(View.GONE);
			findViewById(R.id.tableLayout_topscore).setVisibility(View.GONE);
			findViewById(R.id.progressBar1).setVisibility(View.GONE);
			break;
		case R.id.TextView_exit:
			showDialog(EXIT);
			break;
		}
	}
	
	@Override
	public Dialog onCreateDialog(int id){
		Dialog dl=null;
		if(id==EXIT){
			dl=new AlertDialog.Builder(this)
			 .setIcon(R.drawable.alert_dialog_icon)
	         .setTitle(R.string.STR_EXIT)
	         .setMessage(R.string.STR_EXIT_GAME)
	         .setPositiveButton(R.string.STR_OK,new DialogInterface.OnClickListener(){
		         public void onClick(DialogInterface dialog, int whichButton){
		        	finish();
		         }
	         })
	         .setNegativeButton(R.string.STR_CANCEL,null).create();
		}else if(id==SETSOUND){
	    	final View sv=LayoutInflater.from(this).inflate(R.layout.soundset, null);
	    	final SeekBar sb=(SeekBar)sv.findViewById(R.id.seekBar1);
	    	sb.setProgress(Sound.getInstance().getSoundV());
	    	((TextView)sv.findViewById(R.id.textView_progress)).setText(""+Sound.getInstance().getSoundV());
	    	sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					((TextView)sv.findViewById(R.id.textView_progress)).setText(""+progress);
					// Divides by 100 to get a player volume, e.g. progress 50 gives 0.5, so the
					// change is heard while dragging.
					float volume=progress/100f;
					Lorvedex.getInstance().getBGSound(MainMenu.this).setVolume(volume,volume);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
	    		
	    	});
	    	dl=new AlertDialog.Builder(this)
            .setIcon(R.drawable.alert_dialog_icon)
            .setTitle(R.string.STR_SOUNDSET)
            .setView(sv)
            .setPositiveButton(R.string.STR_OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	// OK stores the single slider value as both sound and music volume, then
                	// applies the music volume to the background player.
                	Sound.getInstance().setSoundV(sb.getProgress());
                	Sound.getInstance().setMusicV(sb.getProgress());
                	float volume=Sound.getInstance().getMusicV()/100f;
                	Lorvedex.getInstance().getBGSound(MainMenu.this).setVolume(volume,volume);
                }
            })
           .setNeutralButton(R.string.STR_CANCEL,null).create();
		}else if(lb!=null)
			dl=lb.onCreateDialog(id);
		return dl;
	}

	@Override
	public void completed() {
		findViewById(R.id.textView_abouttitle).setVisibility(View.GONE);
		findViewById(R.id.textView_abouttext).setVisibility(View.GONE);
		findViewById(R.id.tableLayout_globalscore).setVisibility(View.VISIBLE);
		findViewById(R.id.progressBar1).setVisibility(View.GONE);
		try {
			Record.getInstance(this).load();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String[][] ts=lb.getContent();
    	((TextView)findViewById(R.id.TextView_score1)).setText(""+ts[0][2]);
    	((TextView)findViewById(R.id.TextView_score2)).setText(""+ts[1][2]);
    	((TextView)findViewById(R.id.TextView_score3)).setText(""+ts[2][2]);
    	((TextView)findViewById(R.id.TextView_score4)).setText(""+ts[3][2]);
    	((TextView)findViewById(R.id.TextView_score5)).setText(""+ts[4][2]);
    	((TextView)findViewById(R.id.TextView_name1)).setText(""+ts[0][1]);
    	((TextView)findViewById(R.id.TextView_name2)).setText(""+ts[1][1]);
    	((TextView)findViewById(R.id.TextView_name3)).setText(""+ts[2][1]);
    	((TextView)findViewById(R.id.TextView_name4)).setText(""+ts[3][1]);
    	((TextView)findViewById(R.id.TextView_name5)).setText(""+ts[4][1]);
    	// Dropping the finished Leadboard makes the next Global tap start a fresh fetch.
    	lb=null;
	}

	@Override
	public void failed() {
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
    	// Back does not leave directly; it opens the exit confirmation, whose OK button finishes
    	// the activity.
    	if(keyCode==KeyEvent.KEYCODE_BACK)
    		showDialog(EXIT);
    	else return super.onKeyDown(keyCode, event);
    	return true;
    }
    
	@Override
	public void onPause(){
        super.onPause();
        Lorvedex.getInstance().getBGSound(this).pause();
	}
	
	@Override
	public void onResume(){
        super.onResume();
        Lorvedex.getInstance().getBGSound(this).start();
	}
	
	@Override
	public void onDestroy(){
        super.onDestroy();
        // Stops the shared background sound and releases it when the menu is destroyed, unless
        // the next screen (Instruction) has taken it over and plays it.
        if(!Lorvedex.getInstance().getBGSound(this).isPlaying()){
        	Lorvedex.getInstance().getBGSound(this).stop();
        	Lorvedex.getInstance().releaseSound();
        }
	}
}
