/*
 * Shows the ten best scores from the score manager as a table on a libGDX scene2d stage, drawn
 * over a scaled menu background, and returns to the menu when the menu button is clicked or BACK
 * is pressed. The constructor builds every widget once and keeps the ten score labels in an array.
 * Each frame clears the screen, advances the stage, refreshes those labels from the score manager
 * and draws. Clicks and keys reach the listeners only after show has made the stage the input
 * processor.
 */
package com.telsaza.speed21.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telsaza.speed21.Assets;
import com.telsaza.speed21.ScoreManager;
import com.telsaza.speed21.Speed21;

public class ScoreScreen implements Screen {
    private static final String CLASS_NAME = "ScoreScreen";

    final float   VIRTUAL_WIDTH = 720;
    final float   VIRTUAL_HEIGHT = 1280;
    final float   BUTTON_WIDTH  = 360;
    final float   LABEL_WIDTH  = 480;

    /**
     * Index i holds the label for rank i+1; the labels start at "0" and updateScoreStats rewrites
     * them every frame.
     */
    Label         scoreView[]       = new Label[10];

    Speed21       game;
    ScoreManager  scoreManager;

    private final Stage stage;
    Label         header;
    TextButton    menuButton;

    Table         table;
        
    public ScoreScreen(Speed21 inputGame, ScoreManager inputScoreManager) {
        game             = inputGame;
        scoreManager     = inputScoreManager;
        
        // Layout is done in a fixed 720 by 1280 virtual space, so table sizes and padding do not
        // depend on the device resolution.
        stage = new Stage(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, true);
        
        Image menuBG = new Image(Assets.menuBG);
        menuBG.scale(1.5f);
        stage.addActor(menuBG);

        LabelStyle textStyle = new LabelStyle();
        textStyle.font = Assets.lily72;
        header = new Label("TOP SCORES", textStyle);
        header.setWidth(LABEL_WIDTH);

        TextButtonStyle style = new TextButtonStyle();
        style.font = Assets.berlin32;
        menuButton = new TextButton("menu", style);
        menuButton.setWidth(BUTTON_WIDTH);
        menuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.app.log("EndScreen", "Exit button clicked");
                game.setMenuScreen();
            }
        });

        table = new Table();
        table.setFillParent(true);
        table.add(new Label("TOP SCORES", textStyle)).colspan(2).padBottom(100);

        LabelStyle textStyle2 = new LabelStyle();
        textStyle2.font = Assets.lily55;
        for (int iScore=0; iScore<10; iScore++) {
            scoreView[iScore] = new Label("0", textStyle2);
            scoreView[iScore].setAlignment(Align.right);
            table.row();
            // Each row holds a rank caption 150 wide and a right-aligned score cell 400 wide, so
            // scores of different lengths line up on their right edge.
            table.add(new Label("Rank " + (iScore+1), textStyle2)).width(150).padBottom(25);
            table.add(scoreView[iScore]).width(400).padBottom(25);
        }
        
        table.row();
        table.add(menuButton).colspan(2).padTop(100);
        
        stage.addActor(table);
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown (InputEvent event, int keycode) {
                if (Gdx.input.isKeyPressed(Keys.BACK)) {
                    // Pressing BACK on the scores screen returns to the menu
                    Gdx.app.log(CLASS_NAME, "Back key pressed");
                    game.setMenuScreen();
                }
                // Returning true marks every key-down as handled, whichever key it was.
                return true;
            }                
        });
    }


    @Override
    public void dispose() {
        stage.dispose();
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        stage.act(delta);
        // Refreshing between act and draw lets a changed score appear in the same frame, with no
        // separate notice needed when scores change.
        updateScoreStats();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // The width and height are ignored; the viewport is reset to the virtual size with aspect
        // keeping off, so the layout stretches to fill the window.
        stage.setViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, false);
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }
    
    public void updateScoreStats() {
        // The returned array must hold at least ten entries, or the loop below fails with an index
        // error.
        int [] highScores = scoreManager.highScores();
        for (int iScore=0; iScore<10; iScore++) {
            scoreView[iScore].setText("" + highScores[iScore]);
            // The rank is compared with the zero-based row index, so any value outside 0 to 9
            // leaves every row white. Each label's colour is set on every pass, which clears a
            // highlight left from an earlier frame.
            if (scoreManager.lastScoreRank() == iScore) {
                scoreView[iScore].setColor(Color.YELLOW);
            } else {
                scoreView[iScore].setColor(Color.WHITE);
            }
        }
    }
}
