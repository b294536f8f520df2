/*
 * Drives the user-controlled fighter each logic tick from a virtual stick and two buttons. Button
 * clicks only record a pending action code in a field. execLogical uses that code once, and
 * otherwise turns the stick direction into a jump, a move or a stand. getMoveDir is shared by both
 * paths and packs the stick deflection into the LEFT, RIGHT, UP and DOWN bit flags.
 */
package com.lorvedex.game.object;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fugu.gamecontrolor.BtnController;
import com.fugu.gamecontrolor.MoverController;
import com.lorvedex.R;
import com.lorvedex.game.logical.GameLogical;

import org.cocos2d.types.CGPoint;

public class Player extends People
{
	/**
	 * Bit flags that getMoveDir combines, so a diagonal sets two of them, e.g. LEFT|UP = 5.
	 */
	private static final int LEFT = 1 << 0;
	private static final int RIGHT = 1 << 1;
	private static final int UP = 1 << 2;
	private static final int DOWN = 1 << 3;
	private MoverController mc;
	/**
	 * Pending attack code set by the button listeners, where 0 means none.
	 */
	private int action;

	public Player(Context c, MoverController m, BtnController punch, BtnController kick, int id)
	{
		super(c, id);
		mc = m;

		punch.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The checks run in priority order: no direction gives 7, any DOWN gives 2, then a
				// sideways push gives 1 or 2 depending on the left flag. UP alone matches no
				// branch and leaves action unchanged.
				int dir = getMoveDir();
				if (dir == 0)
					action = 7;
				else if ((dir & DOWN) != 0)
					action = 2;
				else if ((dir & LEFT) != 0)
				{
					if (!left)
						action = 1;
					else
						action = 2;
				}
				else if ((dir & RIGHT) != 0)
				{
					if (left)
						action = 1;
					else
						action = 2;
				}

			}
		});
		kick.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				int dir = getMoveDir();
				// In a jump, kick always gives action 8, whatever the stick direction.
				if (state == STA_JUMP)
					action = 8;
				else if (dir == 0)
					action = 6;
				else if ((dir & DOWN) != 0)
					action = 4;
				else if ((dir & LEFT) != 0)
				{
					if (!left)
						action = 3;
					else
						action = 6;
				}
				else if ((dir & RIGHT) != 0)
				{
					if (left)
						action = 3;
					else
						action = 6;
				}

			}
		});
		man.setPosition(((Activity) c).getWindowManager().getDefaultDisplay().getWidth() / 2 - c.getResources().getInteger(R.attr.StartPosition), c.getResources().getInteger(R.attr.Horizon));
	}

	@Override
	public void execLogical(long sp)
	{
		if (getLife() <= 0)
			return;
		super.execLogical(sp);

		// 人物方向

		if (man.getPosition().x > GameLogical.getInstance().getEnemy().getSprite().getPosition().x)
			setSide(false);
		else
			setSide(true);

		beHitted();

		// A pending attack replaces movement for this tick and is reset so it runs only once.
		if (action != 0)
		{
			hitAction(action);
			action = 0;
		}
		else
		{
			int dir = getMoveDir();
			if (dir == 0)
			{
				if (state == STA_RUN)
					stand();
			}
			else if ((dir & UP) != 0)
			{
				if ((dir & LEFT) != 0)
				{
					jump(-c.getResources().getInteger(R.attr.JUMPDISTANCE));
				}
				else if ((dir & RIGHT) != 0)
				{
					jump(c.getResources().getInteger(R.attr.JUMPDISTANCE));
				}
				else
					jump(0);
			}
			else
			{
				if ((dir & LEFT) != 0)
				{
					move(-c.getResources().getInteger(R.attr.MOVESPEED));

				}
				if ((dir & RIGHT) != 0)
				{
					move(c.getResources().getInteger(R.attr.MOVESPEED));
				}
			}
		}

	}

	public int getMoveDir()
	{
		// Deflection under half the maximum counts as no input. Beyond that, each axis whose
		// component exceeds 0.55 adds a flag, so angle (0.7, -0.7) gives RIGHT|DOWN = 10.
		if (mc.getLength() < mc.getMaxLength() / 2.0f)
			return 0;
		else
		{
			int res = 0;
			CGPoint p = mc.getAngle();
			if (Math.abs(p.y) > 0.55f)
			{
				if (p.y > 0)
				{
					res |= LEFT;
				}
				else
				{
					res |= RIGHT;
				}
			}
			if (Math.abs(p.x) > 0.55f)
			{
				if (p.x > 0)
				{
					res |= DOWN;
				}
				else
				{
					res |= UP;
				}
			}
			return res;
		}
	}

}
