/*
 * Counts and draws the running score. When not paused, act keeps whole elapsed seconds in timego
 * and moves rate up slowly while touched or down each frame when not. It then sets the tier clock
 * to timego, doubled while touched. updateByTier adds rate × delta, scaled by tier and touch,
 * through updatescore and sets the floor for rate's decay. draw paints the score label and the
 * floored score with the shared font.
 */
package com.bravebex.race.fcrs.game.Object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bravebex.race.fcrs.game.GameManagment.Assetmange;
import com.bravebex.race.fcrs.game.GameManagment.GameManager;
import com.bravebex.race.fcrs.game.GameManagment.Stategame;

public class Scorebord  extends Actor {
    private int time;
    private float timer =0f;
    private float timeron;
    private float timego;
    /**
     * Lower limit for the decay of rate. updateByTier sets it to 60 or 120 by tier.
     */
    private int minRate =20;
    private float touchtime;
    private int rate=20;
    private float score=0f;

    Texture s_lable = Assetmange.Score_lable;
    private BitmapFont bitmapFont;

    public Scorebord(){
       bitmapFont= Assetmange.bitmapFont;
       // The colour is set on the shared font, so other users of Assetmange.bitmapFont also draw
       // in blue.
       bitmapFont.setColor(Color.BLUE);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(GameManager.getInstance().getGameState()!= Stategame.PAUSE) {
            timeron += delta;
            // Subtracting 1 instead of resetting carries the leftover fraction into the next
            // second.
            if (timeron >= 1) {
                timego += 1;
                timeron -= 1;
            }
                // While touched, rate rises 4 per second up to 171. Otherwise it drops one per
                // frame down to minRate-1. Starting at 20, it stays there until it is pushed above
                // 60.
                if (Gdx.input.isTouched() && rate <= 170) {
                    touchtime += 4 * delta;
                    if (touchtime >= 1) {
                        rate++;
                        touchtime -= 1;
                    }
                } else if (!Gdx.input.isTouched() && rate >= minRate) {
                    rate--;
                }
            // Touch doubles the tier clock. After 100 s of play, time reads 200 while touched and
            // 100 when not, so touching can reach a faster tier early.
            if (Gdx.input.isTouched())
                    timer = timego * 2;
                else
                    timer = timego;
            time = (int) Math.floor(timer);
            updateByTier(delta);
        }
    }
    private void updateByTier(float delta){

        // Example: rate 60 at 0.016 s adds 0.96 points a frame (about 60 a second) while touched,
        // and half that when not.
        if (time <= 180) {
            if(Gdx.input.isTouched())
                updatescore(rate*delta);
            else
                updatescore(rate*delta/2);
            // This runs after rate was adjusted in act, so a new floor only affects the next
            // frame's decay.
            minRate = 60;
        }
        else if (time >= 180 && time <= 240) {
            if(Gdx.input.isTouched())
                updatescore(rate*delta*2);
            else
                updatescore(rate*delta);
            minRate = 120;
        }
        else {
            if(Gdx.input.isTouched())
                updatescore(rate*delta*3);
            else
                updatescore(rate*delta/2);
            minRate = 120;
        }
    }
    public void updatescore(float points) {
        // Pause is checked again, so a call made while paused adds nothing.
        if(GameManager.getInstance().getGameState()!=Stategame.PAUSE)
            score += points;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(s_lable,10,750,80,40);
        // BitmapFont.draw places the text's top at y, so the number sits just under the label
        // drawn from y 750 upward.
        bitmapFont.draw(batch, String.format("%d",getScore()),10,750);
    }
    public int getScore(){
        return (int)Math.floor(score);
    }
}
