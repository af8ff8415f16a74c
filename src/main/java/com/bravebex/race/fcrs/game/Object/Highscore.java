package com.bravebex.race.fcrs.game.Object;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bravebex.race.fcrs.game.GameManagment.Assetmange;

/**
 * High score banner that animates, slides right and removes itself.
 */
public class Highscore extends Actor {
    private Animation animation;
    private float stateTime;

    /**
     * Frames run 1,2,1, so looping gives a short flap.
     */
    public static final String[] bird={"highscore1","highscore2","highscore1"};
    TextureAtlas textureAtlas;

    float x;

    public Highscore(){
        setWidth(150);
        setHeight(120);
        setX(0);
        setY(450);

        textureAtlas= Assetmange.fmsg;
            TextureRegion[] rotateUpFrames = new TextureRegion[bird.length];
            for (int i = 0; i < bird.length; i++) {
                String f = bird[i];
                rotateUpFrames[i] = textureAtlas.findRegion(f);
            }
            // Built once after every frame is filled.
            animation = new Animation(.100f, rotateUpFrames);

        stateTime = 0f;

        // The slide takes 3 s, about 160 units per second.
        addAction(Actions.sequence(Actions.moveTo(480,getY(),3)));
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        stateTime += delta;
        x+=5*delta;
        // Removed at 3.8 s, so it stays at x 480 for 0.8 s after the slide ends.
        if(getint()>18)
            remove();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw((TextureRegion) animation.getKeyFrame(stateTime, true), getX(), getY(), getWidth(), getHeight());


    }

    private  int getint(){
        return(int)Math.floor(x);
    }
}
