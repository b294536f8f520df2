/*
 * Holds one round of the fight as a static instance that other classes reach through getInstance.
 * getInitInstance builds the fighters, links them as each other's opponent and shows the level
 * title. Ticks do nothing until setStart is called, and they stop once setEnd marks the end, which
 * PanelLayer triggers after its game-over fade. Each active tick advances the player, the enemy
 * and the panel in that order, then keeps the two fighters apart.
 */
package com.lorvedex.game.logical;

import android.content.Context;

import com.fugu.Logical;
import com.fugu.gamecontrolor.BtnController;
import com.fugu.gamecontrolor.MoverController;
import com.lorvedex.R;
import com.lorvedex.game.layer.PanelLayer;
import com.lorvedex.game.object.Enemy;
import com.lorvedex.game.object.Player;

public class GameLogical extends Logical {
	private static GameLogical gl = null;
	private Player pl;
	private Enemy en;
	private PanelLayer panel;
	private boolean end;
	private boolean start;
	private int hitscore;
	private int level;
	
	@Override
	public void stoped() {}
	@Override
	protected int getLogicalSeparate() {return 40;}
	
	@Override
	public void reset() {}
	
	/**
	 * The player is given side true and the enemy keeps whatever side Enemy sets. The start and
	 * end flags both begin false.
	 */
	protected GameLogical(Context context, PanelLayer panel,
			MoverController mc, BtnController punch, BtnController kick,
			int playerId, int npcId, int level) {
		super(context);
		
		this.pl = new Player(context, mc, punch, kick, playerId);
		en = new Enemy(context, npcId, level);
		
		this.pl.setOpp(en);
		en.setOpp(this.pl);
		this.pl.setSide(true);
		
		this.panel = panel;
		this.level = level;
		
		this.panel.gameStart(level);
	}

	@Override
	protected void execLogical(long logicalSp) {
		if (start && !end) {
			pl.execLogical(logicalSp);
			en.execLogical(logicalSp);
			panel.execLogical(logicalSp);
			
			float distance = Math.abs(pl.getSprite().getPositionRef().x-en.getSprite().getPositionRef().x);
			
			// push the player back so the two fighters do not overlap
			if(distance<=c.getResources().getInteger(R.attr.CLOSEST) && pl.noJump() && en.noJump()) {
				// Only the player moves. With CLOSEST 80 and a gap of 50, backdis is 30 and the
				// player shifts 30 away from the enemy's side. The push is skipped while either
				// fighter is jumping.
				int backdis = (int)(c.getResources().getInteger(R.attr.CLOSEST)-distance);
				pl.getSprite().setPosition(pl.getSprite().getPositionRef().x+
						(pl.getSprite().getPositionRef().x>en.getSprite().getPositionRef().x?backdis:-backdis),
						pl.getSprite().getPositionRef().y);
			}
		}
	}
	
	public static GameLogical getInitInstance(Context context, PanelLayer panel,
			MoverController mc, BtnController punch, BtnController kick,
			int playerId, int npcId, int level) {
		// Every call builds a new instance, replacing the previous round.
		gl = new GameLogical(context, panel, mc, punch, kick, playerId, npcId, level);
		
		return gl;
	}
	
	public static GameLogical getInstance() {
		return gl;
	}
	
	public Player getPlayer() {
		return pl;
	}
	
	public Enemy getEnemy() {
		return en;
	}
	
	public PanelLayer getPanel() {
		return panel;
	}
	
	public void setEnd() {
		end = true;
	}
	
	public boolean getEnd() {
		return end;
	}
	
	/**
	 * After this call, getInstance returns null until getInitInstance runs again.
	 */
	public void release() {
		gl = null;
	}
	
	public boolean getStart() {
		return start;
	}
	
	public void setStart() {
		start = true;
		panel.removeStTitle();
		timepassed = 0;
	}

	public void addHitScore(int i) {
		hitscore += i;
	}
	
	public int getHitScore() {
		return hitscore;
	}
}
