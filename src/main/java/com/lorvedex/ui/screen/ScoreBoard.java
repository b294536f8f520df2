/*
 * Shows the results of a finished level and can submit the running total online. onCreate reads
 * the hit, time and level scores from the intent, adds the level score to the total kept in
 * default preferences under localscore, and hands that total to the local Record. A tap or Back
 * then leaves for MainMenu. If hits were scored and nothing has been submitted yet, it opens a
 * name prompt instead, whose Submit sends an HTTP request through ConnectQueue behind a progress
 * dialog; a Handler brings the result back to the main thread.
 */
package com.lorvedex.ui.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fugu.Record;
import com.fugu.http.ConnectQueue;
import com.fugu.http.DL;
import com.fugu.http.HttpSession;
import com.lorvedex.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ScoreBoard extends Activity{
	/**
	 * These are intent extra keys; TIME, SCORE and LEVELSCORE are read here, and each defaults to
	 * 0.
	 */
	public static final String TIME = "time";
	public static final String SCORE = "score";
	public static final String LEVELSCORE = "levelscore";
	public static final String TOTALSCORE = "totalscore";
	private static final int ENTERNAME=1;
	private static final int SUBMITTING=2;
	private static final int SUBMITTED=3;
	private static final int CONNECTFAILED=4;
	
	private int totalScore;
	private Dialog progressDialog;
	/**
	 * Set by the handler once a submission finishes or is cancelled; from then on a tap or Back
	 * goes straight to the menu.
	 */
	private boolean submited;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int hs=getIntent().getIntExtra(SCORE, 0);
        int ts=getIntent().getIntExtra(TIME, 0);
        int ls=getIntent().getIntExtra(LEVELSCORE, 0);
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String record=mPrefs.getString("localscore", "0");
        // The total is kept as a decimal string. For example, a stored "120" and a level score of
        // 30 leave "150" for the next level.
        totalScore = Integer.parseInt(record);
        totalScore+=ls;
        SharedPreferences.Editor edit=mPrefs.edit();
        edit.putString("localscore", totalScore+"");
        edit.commit();
        setContentView(R.layout.scoreboard);
        ((TextView)findViewById(R.id.textView_Hit)).setText(getString(R.string.STR_Hit)+": "+hs);
        ((TextView)findViewById(R.id.textView_Time)).setText(getString(R.string.STR_Time)+": "+ts);
        ((TextView)findViewById(R.id.textView_Level)).setText(getString(R.string.STR_Level)+": "+ls);
        ((TextView)findViewById(R.id.textView_Total)).setText(getString(R.string.STR_Total)+": "+totalScore);
        
        // Passes the running total to the local record on every visit and saves it right away; a
        // save failure is only logged.
        Record.getInstance(this).insertScore(totalScore);
        try {
			Record.getInstance(this).save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean onTouchEvent(MotionEvent event){
		if(event.getAction()==MotionEvent.ACTION_UP){
			// A game with zero hits is not offered for submission.
			if(submited||getIntent().getIntExtra(SCORE, 0)==0){
	            Intent intent = new Intent(this,MainMenu.class);
	            startActivity(intent);
	            finish();
			}else
				showDialog(ENTERNAME);
		}
		return true;
	}
	
	public boolean onKeyDown(int keyCode,KeyEvent event){
    	if(keyCode==KeyEvent.KEYCODE_BACK){
		// This is the same rule as a touch. When the prompt is shown instead, the key is consumed
		// too, so the screen stays under the prompt.
		if(submited||getIntent().getIntExtra(SCORE, 0)==0){
            Intent intent = new Intent(this,MainMenu.class);
            startActivity(intent);
            finish();
            return true;
		}else
			showDialog(ENTERNAME);
		return true;
		}
    	return super.onKeyDown(keyCode, event);
    }
    
    // Encodes user input for use as a query parameter value
    private static String encode(String value){
    	try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
    }
    
    /**
     * Characters that the text watcher below refuses in the name field.
     */
    char[] symbol={'`','~','!','@','#','$','%','^','&','*','(',')','-','_','+','=','|','\\',';',':','\'','\"','<',',','>','.','?','/','[','{',']','}'};
    @Override
    public Dialog onCreateDialog(int id) {
    	Dialog dialog=null;
        switch (id) {
        case ENTERNAME:
        	final View textEntryView = LayoutInflater.from(this).inflate(R.layout.alert_dialog_text_entry, null);
        	((EditText)textEntryView.findViewById(R.id.username_edit)).addTextChangedListener(new TextWatcher(){

				// Start and end of the last insertion if it contained a symbol, otherwise null.
				int[] range;

				@Override
				public void afterTextChanged(Editable s) {
					if(range!=null)
						s.delete(range[0],range[1]);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					// Checks only the newly inserted text. For example, pasting "ab#" at position
					// 4 records 4 to 7, and afterTextChanged then deletes all three characters,
					// not just the symbol. That deletion fires this method again with count 0,
					// which clears range and ends the cycle.
					for(char c:symbol){
						if(s.toString().substring(start, start+count).indexOf(c)!=-1){
							range=new int[2];
							range[0]=start;
							range[1]=start+count;
							return;
						}
					}
					range=null;
				}
        		
        	});

            dialog=new AlertDialog.Builder(this)
            .setIcon(R.drawable.alert_dialog_icon)
            .setTitle(R.string.STR_ENTER_NAME)
            .setView(textEntryView)
            .setPositiveButton(R.string.STR_SUBMIT, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	// The request runs through ConnectQueue. Completion and cancel post SUBMITTED,
                	// and either one marks the score as submitted; a failed request posts
                	// CONNECTFAILED, which leaves it unsubmitted.
                	dismissDialog(ENTERNAME);
            		showDialog(SUBMITTING);
            		ConnectQueue.getInstance().addDL(new DL(){
            			private boolean cancelled;
						@Override
						public void downLoad() {
							// Name and email are URL-encoded with encode, and the score sent is
							// the running total rather than the last level's score.
							byte[] answer=HttpSession.getByteArray(
								"http://www.scores.example/score/scoresubmission.asp?game=Lorvedex____Android&" +
								"name="+encode(((EditText)textEntryView.findViewById(R.id.username_edit)).getText().toString())+"&" +
								"score="+totalScore+"&" +
								"email="+encode(((EditText)textEntryView.findViewById(R.id.EditText_email)).getText().toString())
							);
							// After a cancel, cancel() has already posted SUBMITTED, so the late
							// result is dropped instead of posting a second message.
							if(!cancelled){
								Message msg=new Message();
								// A null answer counts as a failed connection; any non-null reply
								// counts as success without being inspected.
								msg.arg1=answer==null?CONNECTFAILED:SUBMITTED;
								h.sendMessage(msg);
							}
						}

						@Override
						public String getHint() {
							return getResources().getString(R.string.STR_SUBMITTING);
						}

						@Override
						public void cancel() {
							cancelled=true;
							Message msg=new Message();
							msg.arg1=SUBMITTED;
							h.sendMessage(msg);
						}
            		});
                }
            })
           .setNeutralButton(R.string.STR_CANCEL, new DialogInterface.OnClickListener() {
               // Cancel in the name prompt leaves for the menu without submitting.
               public void onClick(DialogInterface dialog, int which) {
                   startActivity(new Intent(ScoreBoard.this, MainMenu.class));
                   finish();
               }
           }).create();
           break;
        case SUBMITTING:
        	final ProgressDialog prgdl = new ProgressDialog(this);
        	prgdl.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
        	prgdl.setTitle(getResources().getString(R.string.STR_PLEASEWAIT));
        	prgdl.setMessage(getResources().getString(R.string.STR_DOWNLOADING));
        	prgdl.setIndeterminate(true); 
        	// The button goes through cancel(), so both it and the Back key reach the
        	// OnCancelListener below.
        	prgdl.setButton(getString(R.string.STR_CANCEL),new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					prgdl.cancel();
				}
        	});
        	prgdl.setCancelable(true);
        	prgdl.setOnCancelListener(new DialogInterface.OnCancelListener(){

				@Override
				public void onCancel(DialogInterface dialog) {
					// cancel() dismisses the dialog, so it is shown again and locked, with a
					// cancel message, until the handler receives a result and dismisses it.
					prgdl.setMessage(getString(R.string.STR_CANCEL));
					prgdl.setIndeterminate(true);
					prgdl.setCancelable(false);
					prgdl.getButton(ProgressDialog.BUTTON1).setEnabled(false);
					ConnectQueue.getInstance().cancel();
					prgdl.show();
				}
        	});
        	// Kept in a field because the handler dismisses it from outside this method.
        	progressDialog=prgdl;
        	dialog=progressDialog;
        break;
        case CONNECTFAILED:
                dialog=new AlertDialog.Builder(this)
                 .setIcon(R.drawable.alert_dialog_icon)
                 .setTitle(R.string.STR_FAILED)
                 .setMessage(R.string.STR_CONNECTFAILED)
                .setPositiveButton(R.string.STR_OK,null).create();
    		break;
        }
        return dialog;
    }
    
    private Handler h=new Handler(){
    	// The handler is created with the activity, so messages arrive on the main thread, where
    	// dismissing the dialog is allowed. Only SUBMITTED and CONNECTFAILED are handled.
    	public void handleMessage(Message msg){
    		switch(msg.arg1){
    		case SUBMITTED:
    			submited=true;
    			progressDialog.dismiss();
    			break;
    		case CONNECTFAILED:
    			progressDialog.dismiss();
    			showDialog(CONNECTFAILED);
    			break;
    		}
    	}
    };
}
