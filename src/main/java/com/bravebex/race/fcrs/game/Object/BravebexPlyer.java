/*
 * Drives the player's flying car: act advances a play clock, picks a speed tier from elapsed time
 * and touch, and hands a speed-scaled step to Controlflycar. Controlflycar reads accelerometer
 * tilt, sets the steering flags and calls Steercar, which overwrites the x velocity and runs
 * updateBravebex to move position and the collision bounds. draw picks the hit, left, right or
 * plain image from those flags. Other code tests collisions through getBounds and flags a crash
 * with hitcar.
 */
package com.bravebex.race.fcrs.game.Object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bravebex.race.fcrs.game.GameManagment.Assetmange;
import com.bravebex.race.fcrs.game.GameManagment.GameManager;
import com.bravebex.race.fcrs.game.GameManagment.Stategame;

public class BravebexPlyer extends Actor {
    //fycar velocity and acceleration
    public static final Vector2 MAXVELOCITY =  new Vector2(480,0);
    public static final Vector2 MINVELOCITY =  new Vector2(20,0);
    public static final Vector2 ACCELERATION =  new Vector2(40,0);
    public static final Vector2 DECELERATION =  new Vector2(-120,0);
    // bravebex widht and hight
    private int pwidth=160;
    private int phight=130;
    private int  width=90;
    private int hight=90;

    // rectangle for collison
    private Rectangle bounds;

    private float speed;
    private float timer;
    private int time ;

    private Vector2 velocity;
    private Vector2 position ;

    private boolean left=false;
    private boolean right=false;
    private boolean hit=false;

    private TextureRegion bravebex;
    private TextureRegion flylcar;
    private TextureRegion flyrcar;
    private TextureRegion flyhitcar;

    // state of the bravebex
    private boolean decelerating;

    public BravebexPlyer(Vector2 position){
        // The caller's vector is kept, not copied, so each move also changes the vector passed in.
        this.position=position;
        bounds = new Rectangle(position.x,position.y,width,hight);
        velocity = new Vector2();
        velocity.set(0,0);
        decelerating =false;

        //getting the texture
        TextureAtlas textureAtlas =Assetmange.fcar;
        bravebex=textureAtlas.findRegion("main");
        flylcar=textureAtlas.findRegion("left");
        flyrcar=textureAtlas.findRegion("right");
        flyhitcar=textureAtlas.findRegion("hit");

    }
    //updating the bravebex position
    public void updateBravebex(float delta){

        // check if decelerating
        if (!decelerating) {
            // The cap is tested before adding, so velocity.x can end one step above 480.
            if (velocity.x < MAXVELOCITY.x) {
                velocity.add(ACCELERATION.x * delta, ACCELERATION.y*delta);
            }
        }
        // at min speed check for the deceleration
            if (decelerating) {
                if (velocity.x > MINVELOCITY.x) {
                    velocity.add(DECELERATION.x * delta, DECELERATION.y*delta);
                }
            }

        // adding the velocity to the position
        position.add(velocity.x * delta, velocity.y * delta);

        //seting the new position
        bounds.set(position.x,position.y,width,hight);
     }
    // bravebex is steering mtheod
    public void Steercar(float delta ,float mCar){
        // Example: tilt reading -2 gives 140. With step 0.08, acceleration adds 40 × 0.08 = 3.2
        // for 143.2, and x moves 143.2 × 0.08 ≈ 11.5.
        velocity.x = mCar;
        updateBravebex(delta);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(GameManager.getInstance().getGameState()!= Stategame.PAUSE) {
            // timer starts at 0 and resets to -1, so the first tick comes after 0.5 s and each
            // later one after a full second.
            timer += delta * 2;
            if (timer >= 1) {
                time++;
                timer = -1;
            }

            // time 60 matches this first test, so the middle tier covers 61 to 120.
            if (time <= 60) {
                if (Gdx.input.isTouched())
                    speed = 5;
                else
                    speed = 3;
            } else if (time >= 60 && time <= 120) {
                if (Gdx.input.isTouched())
                    speed = 8;
                else
                    speed = 5;
            } else {
                if (Gdx.input.isTouched())
                    speed = 9;
                else
                    speed = 4;
            }
            // The step passed down is speed × frame time. At speed 5 and 0.016 s it is 0.08, so
            // the car moves as if time ran 3 to 9 times faster.
            Controlflycar(speed*delta);
        }
    }
    private void Controlflycar(float delta){
         // controling bravebex and limiting that out of window
        if(-Gdx.input.getAccelerometerX()<-1) {
            left=true;
            if(0 <getBounds().x)
                Steercar(delta, -Gdx.input.getAccelerometerX() * 70);
        }
        else if(-Gdx.input.getAccelerometerX()>0) {
            right=true;
            left=false;
            // 90 is the bounds width, so this keeps the right edge under x 450.
            if (getBounds().x + getBounds().getWidth() < 450)
                Steercar(delta, -Gdx.input.getAccelerometerX() * 70);
        }
        else {
            left=false;
            right=false;
            // In this near-level band the edge checks are skipped and the gain drops from 70 to
            // 40.
            Steercar(delta, -Gdx.input.getAccelerometerX() * 40);
        }

    }
    public void hitcar(){
        hit=true;
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // hit outranks the tilt flags, and nothing in this class clears it. Every image is drawn
        // 15 left of position so the wider picture sits over the collision box.
        if(hit)
            batch.draw(flyhitcar, position.x - 15, position.y, pwidth,phight);
        else if(left)
            batch.draw(flylcar, position.x - 15, position.y, pwidth,phight);
         else if(right)
            batch.draw(flyrcar, position.x - 15, position.y, pwidth,phight);
         else
            batch.draw(bravebex, position.x - 15, position.y, pwidth,phight);

    }

    public Rectangle getBounds(){
        return bounds;
    }
}
