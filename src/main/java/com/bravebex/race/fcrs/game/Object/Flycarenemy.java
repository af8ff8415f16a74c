/*
 * An enemy car that falls down the screen. The constructor picks one of nine looks at random and
 * loads only that texture. act runs the same half-second-then-one-per-second clock as the player,
 * picks a speed from the tier and touch, and calls updatefcar. updatefcar moves position and
 * resets the 90 by 90 collision bounds. draw paints the 130 by 110 image from position, and the
 * texture is freed when the actor leaves its stage.
 */
package com.bravebex.race.fcrs.game.Object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.bravebex.race.fcrs.game.GameManagment.GameManager;
import com.bravebex.race.fcrs.game.GameManagment.Stategame;

import java.util.Random;

public class Flycarenemy extends Actor {


    private Rectangle bounds;

    /**
     * width and hight size the drawn image, while rwidth and rhight size the smaller collision
     * box.
     */
    private int width=130;
    private int hight=110;

    private int rwidth=90;
    private int rhight=90;

    private float speed;
    private float timer;
    private int time ;
    private int NUM=9;


    private Texture[] enemyflycar;
    private final Random random = new Random();
    TextureRegion region;
    private Vector2 position ;
    private int type;


    public Flycarenemy(float x, float y){
        setWidth(width);
        setHeight(hight);
        setY(y);
        this.position=new Vector2(x,y);
        // bounds stays an empty rectangle at the origin until the first unpaused act calls
        // updatefcar.
        bounds=new Rectangle();
        enemyflycar=new Texture[NUM];
        // type is in 0..NUM-1 and matches the texture indices. Only the texture at type
        // (FCar/Fc1..Fc9) is loaded, as only it is drawn.
        type=random.nextInt(NUM);
        enemyflycar[type]=new Texture(Gdx.files.internal("FCar/Fc"+Integer.toString(type+1)+".png"));
        region=new TextureRegion(enemyflycar[type]);

    }
    @Override
    public void act(float delta) {
        super.act(delta);
        if(GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            // Same one-per-second clock and tier boundaries as BravebexPlyer, with different speeds.
            timer += delta * 2;
            if (timer >= 1) {
                time++;
                timer = -1;
            }

            if (time <= 60) {
                if (Gdx.input.isTouched())
                    speed = 6;
                else
                    speed = 2;
            } else if (time >= 60 && time <= 120) {
                if (Gdx.input.isTouched())
                    speed = 8;
                else
                    speed = 4;
            } else {
                if (Gdx.input.isTouched())
                    speed = 10;
                else
                    speed = 5;
            }
            // The step is scaled by getHeight() (110) in updatefcar. At speed 6 the car falls 6 ×
            // 110 = 660 units a second, about 10.6 per 0.016 s frame.
            updatefcar(-delta * speed);
        }
    }
    private void updatefcar(float y){
        position.add(0,y*getHeight());
        // Collision uses position, not the actor's own x and y, so moving the actor with setX or
        // setY would not move the hit box.
        bounds.set(position.x,position.y,rwidth,rhight);
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The rotation origin is (130, 110), the top-right corner of the drawn box, and the image
        // is drawn 10 left of position.
        batch.draw(region, position.x-10, position.y,width, hight, width, hight,1 , 1, getRotation());
    }
    public Rectangle getBounds(){
        return bounds;
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Leaving the stage (removed, or the stage cleared or disposed) frees the texture.
        if (stage == null) enemyflycar[type].dispose();
    }

}
