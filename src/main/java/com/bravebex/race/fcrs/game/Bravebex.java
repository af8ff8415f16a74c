package com.bravebex.race.fcrs.game;

import com.badlogic.gdx.Game;
import com.bravebex.race.fcrs.game.GameManagment.Assetmange;
import com.bravebex.race.fcrs.game.GameManagment.BraveBexInterface;
import com.bravebex.race.fcrs.game.GameManagment.GameManager;
import com.bravebex.race.fcrs.game.Scene.HomeScreen;

public class Bravebex extends Game {

    /**
     * The platform callback is stored in the singleton before create(), so any screen can reach
     * ads and sharing through GameManager.
     */
    public  Bravebex(BraveBexInterface braveBexInterface)
    {
        GameManager.getInstance().setGameEventListener(braveBexInterface);
    }

	@Override
	public void create () {
        // Assets must be loaded before the first screen, because screens read Assetmange's static
        // fields.
        Assetmange.LoadAsst();
        setScreen(new HomeScreen());
	}

	@Override
    public void dispose() {
        Assetmange.DisposeAsset();
    }

}
