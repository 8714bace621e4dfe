/*
 * Shows the player's castle parts in a grid. The player can drill into resource sets and buy or
 * open constructed parts, with the buy quantity (one, ten or max) and the quick-buy toggle kept in
 * the global Setup fields. onCreateView binds the views, injects the logic, picks the starting
 * level from the "backFrom" argument and wires every listener. onResume and onPause register the
 * fragment with the expansion logic as time and universe listener and remove it again; those
 * callbacks refresh the tiles. A successful quick buy bursts gold confetti from the tapped tile,
 * and back presses first return the grid to the top level.
 */
package com.dorvira.idlecastle.views.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ceryle.fitgridview.FitGridView;

import com.dorvira.idlecastle.R;
import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlecastle.ui.adapters.ElementalAdapter;
import com.dorvira.idlecastle.ui.controls.ElementTile;
import com.dorvira.idlesystem.domain.buying.Buy;
import com.dorvira.idlesystem.domain.buying.PriceModel;
import com.dorvira.idlesystem.domain.core.parts.UniversePart;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ITimeListener;
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.logic.utils.tree.IParentTreeAction;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idlesystem.ui.fragments.IBackResponsive;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.Utils;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;

import java.util.HashMap;
import java.util.Random;

import javax.inject.Inject;

public class MainFragment extends BaseFragment implements IUniverseChangeListener, ITimeListener, IBackResponsive, ConfettoGenerator {
    @Inject
    IPlayerLogic playerLogic;
    @Inject
    CastleExpansionLogic castleExpansionLogic;
    @Inject
    ResourceManager resourceManager;
    @BindView(R.id.knowledge_button)
    ImageButton knowledgeButton;
    @BindView(R.id.buildButton)
    ImageButton buildButton;
    @BindView(R.id.elementalGrid)
    FitGridView elementalGrid;
    @BindView(R.id.quick_buy_switch)
    SwitchCompat quickBuySwitch;
    @BindView(R.id.buy_options_group)
    RadioGroup buyOptionsGroup;
    @BindView(R.id.buy_one)
    RadioButton buyOne;
    @BindView(R.id.buy_ten)
    RadioButton buyTen;
    @BindView(R.id.buy_max)
    RadioButton buyMax;
    @BindView(R.id.animation_holder)
    FrameLayout animationHolder;

    /**
     * Confetto speed in pixels, read from the default_velocity_normal dimension in onCreateView
     * and used for both axes of every burst.
     */
    private int velocityNormal;
    private ElementalAdapter elementalAdapter;
    /**
     * The gold image, scaled once in onCreateView to a square of big_confetti_size pixels and
     * shared by every confetto.
     */
    private Bitmap bitmap;

    /**
     * One listener serves all three buy radio buttons. Unchecking the old button also fires it, so
     * Setup is only written when the firing button is now checked. Either way the visible tiles
     * get a timeElapsed call at once.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            boolean checked = buttonView.isChecked();
            switch (buttonView.getId()) {
                case R.id.buy_one:
                    if (checked)
                        Setup.buyGlobalCheckedConfiguration = Buy.ONE;
                    break;
                case R.id.buy_ten:
                    if (checked)
                        Setup.buyGlobalCheckedConfiguration = Buy.TEN;
                    break;
                case R.id.buy_max:
                    if (checked)
                        Setup.buyGlobalCheckedConfiguration = Buy.MAX;
                    break;
            }

            timeElapsed();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Views must be bound before any code below touches them. Injection comes next so that
        // playerLogic and resourceManager are set before the argument handling and the confetti
        // setup use them.
        ButterKnife.bind(this, view);

        Injector.get().inject(this);
        // A one-element array lets the anonymous tree action below replace the starting level; a
        // plain local variable would have to be effectively final.
        final String[] initialData = {ElementalAdapter.INITIAL};

        Bundle arguments = getArguments();
        if (arguments != null) {
            // backFrom names the resource set the user came back from, and the grid opens on that
            // set's parent. For example, if a child of set X matches, X is stored and the adapter
            // starts on X. With no argument or no match, INITIAL stays.
            String backFrom = arguments.getString("backFrom", null);
            if (backFrom != null) {


                PartTreeHelpers.traverseTree(playerLogic.getPlayerUniverse(), null, new IParentTreeAction<UniversePart>() {
                    @Override
                    public void Do(UniversePart parent, UniversePart element) {
                        // When traversing universe we check if we find back from set
                        if (element.getResourceSet().equals(backFrom)) {
                            // If yes, we store its parent to level we should return to
                            initialData[0] = parent.getResourceSet();
                        }
                    }
                });
            }
        }

        elementalAdapter = new ElementalAdapter(getContext());
        elementalAdapter.setData(initialData[0]);

        elementalGrid.setAdapter(elementalAdapter);
        elementalGrid.setOnItemClickListener(adapterItemClickListener);

        buildButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNavigator().open(ArchitectFragment.class);
            }
        });

        // Sets the knowledge button's enabled state from the ship part before any purchase has
        // happened.
        updateTravelButton();

        buyOne.setOnCheckedChangeListener(checkedChangeListener);
        buyTen.setOnCheckedChangeListener(checkedChangeListener);
        buyMax.setOnCheckedChangeListener(checkedChangeListener);

        // Restores the selection from Setup; any value other than the three known ones leaves
        // buy_one. The listeners are already attached, so when the selection actually changes this
        // call also runs checkedChangeListener.
        int checkedId = R.id.buy_one;
        switch (Setup.buyGlobalCheckedConfiguration) {
            case Buy.ONE:
                checkedId = R.id.buy_one;
                break;
            case Buy.TEN:
                checkedId = R.id.buy_ten;
                break;
            case Buy.MAX:
                checkedId = R.id.buy_max;
                break;
        }
        buyOptionsGroup.check(checkedId);

        // This listener only records the toggle; onResume sets the switch from Setup.quickBuy
        // again on every resume.
        quickBuySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Setup.quickBuy = isChecked;
            }
        });

        int size = resourceManager.getResources().getDimensionPixelSize(R.dimen.big_confetti_size);
        velocityNormal = resourceManager.getResources().getDimensionPixelOffset(R.dimen.default_velocity_normal);

        // Decodes the gold drawable and scales it, without filtering, to a size-by-size square.
        bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resourceManager.getResources(), resourceManager.getDrawableResource("gold")), size, size, false);
        return view;
    }

    /**
     * A tap opens a part's sub-level, or on a constructed leaf either buys it (quick buy on) or
     * opens AreaFragment (quick buy off). A leaf that is not constructed does nothing.
     */
    private AdapterView.OnItemClickListener adapterItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            final IUniversePart part = elementalAdapter.dataSet.get(position);

            // if element has resource sets we can dive in
            if (part.getSubParts().size() > 0) {
                elementalAdapter.setData(part.getResourceSet());
                elementalAdapter.notifyDataSetChanged();
            } else {

                // in general we browse resource sets only, when other interactions are available dependant to setup settings
                // as for example buying stuff, lets handle this
                if (Setup.quickBuy && elementalAdapter.getItem(position).getConstructed()) {
                    PriceModel prices;
                    switch (Setup.buyGlobalCheckedConfiguration) {
                        case Buy.ONE:
                            prices = new PriceModel(part, 1);
                            break;
                        case Buy.TEN:
                            prices = new PriceModel(part, 10);
                            break;
                        case Buy.MAX:
                            prices = new PriceModel(part, playerLogic.getPlayer().getPlayerAmounts(), false);
                            break;
                        default:
                            prices = new PriceModel(part, 1);
                    }

                    // The buy uses the model's count and costs. Both the confetti and the ship
                    // check below need it to succeed.
                    final boolean success = castleExpansionLogic.buyUniversePart(part, prices.getCount(), prices.getCosts());

                    if (success) {
                        // Confetti starts at the tile's centre, in its parent's coordinates. For
                        // example, a tile at left 100 and top 40, sized 80 by 60, gives 140, 70.
                        int posX = v.getLeft() + v.getWidth() / 2;
                        int posY = v.getTop() + v.getHeight() / 2;
                        // Four confetti burst out at once with no further emission. They live for
                        // 850 ms, fade out and take their image from generateConfetto.
                        final ConfettiManager confettiManager =
                                new ConfettiManager(getContext(), MainFragment.this, new ConfettiSource(posX, posY), animationHolder)
                                        .setTTL(850)
                                        .setVelocityX(0, velocityNormal)
                                        .setVelocityY(0, velocityNormal)
                                        .enableFadeOut(Utils.getDefaultAlphaInterpolator())
                                        .setInitialRotation(180, 180)
                                        .setRotationalAcceleration(360, 180)
                                        .setTargetRotationalVelocity(360)
                                        .setNumInitialCount(4)
                                        .setEmissionDuration(0);
                        confettiManager.animate();
                    }

                    //If it was ship, let's refresh travel button
                    if (success && part.getResourceSet().equals("ship"))
                        updateTravelButton();

                } else if (elementalAdapter.getItem(position).getConstructed()) {
                    // Without quick buy, a constructed leaf opens AreaFragment, passing its
                    // resource set as name and gridBackAvailable as the string "true".
                    HashMap<String, String> args = new HashMap<>();
                    args.put("name", part.getResourceSet());
                    args.put("gridBackAvailable", "true");
                    getNavigator().open(AreaFragment.class, args);
                }
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Here we connect to registration handlers when fragment becomes visible
        castleExpansionLogic.addTimeListener(MainFragment.this);
        castleExpansionLogic.addUniverseChangeListener(MainFragment.this);

        // Redraws tiles for changes made while the fragment was paused, and syncs the switch with
        // Setup.quickBuy.
        elementalAdapter.notifyDataSetChanged();
        quickBuySwitch.setChecked(Setup.quickBuy);
    }

    @Override
    public void onPause() {
        super.onPause();
        // And here we make sure event handlers are cleanly removed to avoid leak
        castleExpansionLogic.removeTimeListener(MainFragment.this);
        castleExpansionLogic.removeUniverseChangeListener(MainFragment.this);
    }

    @Override
    public void universeChanged() {
        // Called when the universe changes, we refresh the view
        elementalAdapter.notifyDataSetChanged();
    }

    @Override
    public void timeElapsed() {
        // We notify all tiles that they might want to increase their progress.
        for (int i = 0; i < elementalGrid.getChildCount(); i++) {
            ElementTile tile = (ElementTile) elementalGrid.getChildAt(i);
            tile.timeElapsed();
        }
    }

    @Override
    public boolean backPressed() {
        // When user presses back back, we first navigate up in hierarchy. Only if nothing is left to navigate, we allow
        // fragment to be popped off.
        return navigateUp();
    }

    /**
     * Jumps straight back to INITIAL from any deeper level in one step and returns true. At
     * INITIAL, or when the adapter does not exist yet, it returns false so the back press is not
     * consumed.
     */
    private boolean navigateUp() {
        if (elementalAdapter != null) {
            String currentData = elementalAdapter.getElementalLevel();
            if (!currentData.equals(ElementalAdapter.INITIAL)) {
                elementalAdapter.setData(ElementalAdapter.INITIAL);
                elementalAdapter.notifyDataSetChanged();
                return true;
            }
            return false;
        } else
            return false;
    }

    private void updateTravelButton() {
        // This method will enable the knowledge button when ship is enabled
        IUniversePart ship = PartTreeHelpers.findDfs(playerLogic, "ship");

        knowledgeButton.setEnabled(ship.getEnabled());
    }

    @Override
    public Confetto generateConfetto(Random random) {
        return new BitmapConfetto(bitmap);
    }


}
