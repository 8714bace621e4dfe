/*
 * Declares the Dagger component that assembles the object graph from CastleModule, LogicModule and
 * ProvidersModule. Three provision methods return ready objects to code that asks the component
 * directly. The many inject overloads fill the @Inject members of objects that something else has
 * already constructed. Injector builds one instance of this component and keeps it, so the
 * bindings marked @Singleton in the modules are shared by every caller that goes through
 * Injector.get(). An inject call must happen before the target reads any injected field, or those
 * fields are still null.
 */
package com.dorvira.idlecastle.application;

import com.dorvira.idlecastle.application.modules.CastleModule;
import com.dorvira.idlecastle.application.modules.LogicModule;
import com.dorvira.idlecastle.application.modules.ProvidersModule;
import com.dorvira.idlecastle.logic.CastleCloudsLogic;
import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlecastle.ui.adapters.BonusesAdapter;
import com.dorvira.idlecastle.ui.adapters.BuildingsOverviewAdapter;
import com.dorvira.idlecastle.ui.adapters.ConstructionsAdapter;
import com.dorvira.idlecastle.ui.adapters.ElementalAdapter;
import com.dorvira.idlecastle.ui.adapters.RegionUnlockAdapter;
import com.dorvira.idlecastle.ui.adapters.SummaryAdapter;
import com.dorvira.idlecastle.ui.adapters.viewholder.RegionResetViewHolder;
import com.dorvira.idlecastle.ui.adapters.viewholder.RegionUnavailableViewHolder;
import com.dorvira.idlecastle.ui.adapters.viewholder.RegionUnlockViewHolder;
import com.dorvira.idlecastle.ui.controls.BonusView;
import com.dorvira.idlecastle.ui.controls.BuyConfigurationPickerView;
import com.dorvira.idlecastle.ui.controls.ClickerView;
import com.dorvira.idlecastle.ui.controls.ConstructionView;
import com.dorvira.idlecastle.ui.controls.CostView;
import com.dorvira.idlecastle.ui.controls.ElementTile;
import com.dorvira.idlecastle.ui.controls.OpenGLView;
import com.dorvira.idlecastle.ui.controls.OverviewView;
import com.dorvira.idlecastle.ui.controls.PickRegionView;
import com.dorvira.idlecastle.ui.controls.RequirementsHolderLayout;
import com.dorvira.idlecastle.ui.controls.UpgradeImageView;
import com.dorvira.idlecastle.ui.controls.UpgradesImageView;
import com.dorvira.idlecastle.views.InstructionsActivity;
import com.dorvira.idlecastle.views.LoadingActivity;
import com.dorvira.idlecastle.views.RegionActivity;
import com.dorvira.idlecastle.views.SplashScreen;
import com.dorvira.idlecastle.views.base.CastleActivity;
import com.dorvira.idlecastle.views.base.CastleFlowrActivity;
import com.dorvira.idlecastle.views.dialogs.IdleIncomeDialog;
import com.dorvira.idlecastle.views.dialogs.RegionResetDialog;
import com.dorvira.idlecastle.views.dialogs.UnlockUpgradeDialog;
import com.dorvira.idlecastle.views.fragments.ArchitectFragment;
import com.dorvira.idlecastle.views.fragments.AreaFragment;
import com.dorvira.idlecastle.views.fragments.BuildFragment;
import com.dorvira.idlecastle.views.fragments.MainFragment;
import com.dorvira.idlecastle.views.fragments.MilestonesFragment;
import com.dorvira.idlecastle.views.fragments.RegionUnlockFragment;
import com.dorvira.idlecastle.views.fragments.ResourcesBarFragment;
import com.dorvira.idlecastle.views.fragments.SettingsFragment;
import com.dorvira.idlecastle.views.fragments.SummaryFragment;
import com.dorvira.idlecastle.views.fragments.TopPanelFragment;
import com.dorvira.idlecastle.views.fragments.TravelFragment;
import com.dorvira.idlecastle.views.fragments.instructions.InstructionsThreeFragment;
import com.dorvira.idlecastle.views.modules.detection.CastleDetectionModule;
import com.dorvira.idlecastle.views.modules.detection.RegionDetectionModule;
import com.dorvira.idlecastle.views.modules.detection.TravelDetectionModule;
import com.dorvira.idlesystem.logic.IdleConstructionLogic;
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.setup.common.IDependencyComponent;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {CastleModule.class,LogicModule.class,ProvidersModule.class})
public interface AppComponent extends IDependencyComponent {

    // Returns the graph's CastleExpansionLogic; callers must use the name universeExpansionLogic,
    // which does not match the type name.
    CastleExpansionLogic universeExpansionLogic();

    // Returns IdleConstructionLogic from the graph for code that asks the component directly
    // instead of being injected.
    IdleConstructionLogic idleConstructionLogic();

    // CastleModule binds this interface to the CastleApp instance itself, so the result is the
    // application object, not a separate provider.
    ICurrentActivityProvider activityProvider();



    // Members injection: Dagger sets the @Inject fields and methods of the passed object and
    // returns nothing, so the caller passes an instance it has already built.
    void inject(CastleCloudsLogic castleCloudsLogic);

    // Dagger picks the overload by the argument's static type and injects only the members known
    // to that type, so a subclass passed here does not get its own extra @Inject fields filled.
    void inject(BonusesAdapter bonusesAdapter);

    void inject(BuildingsOverviewAdapter buildingsOverviewAdapter);

    void inject(ConstructionsAdapter constructionsAdapter);

    void inject(ElementalAdapter elementalAdapter);

    void inject(RegionUnlockAdapter regionUnlockAdapter);

    void inject(SummaryAdapter summaryAdapter);

    // Each view holder is injected individually, so every new holder instance needs its own call.
    void inject(RegionResetViewHolder regionResetViewHolder);

    void inject(RegionUnavailableViewHolder regionUnavailableViewHolder);

    void inject(RegionUnlockViewHolder regionUnlockViewHolder);

    // Controls in ui.controls receive their dependencies only through these calls, one overload
    // per concrete class.
    void inject(BonusView bonusView);

    void inject(BuyConfigurationPickerView buyConfigurationPickerView);

    void inject(ClickerView clickerView);

    void inject(ConstructionView constructionView);

    void inject(CostView costView);

    void inject(ElementTile elementTile);

    void inject(OpenGLView openGLView);

    void inject(OverviewView overviewView);

    void inject(PickRegionView pickRegionView);

    void inject(RequirementsHolderLayout requirementsHolderLayout);

    void inject(UpgradeImageView upgradeImageView);

    void inject(UpgradesImageView upgradesImageView);

    // Types in the views package are injected the same way, so a new screen class needs its own
    // inject method here before it can receive anything.
    void inject(InstructionsActivity instructionsActivity);

    void inject(LoadingActivity loadingActivity);

    void inject(RegionActivity regionActivity);

    void inject(SplashScreen splashScreen);

    void inject(CastleActivity castleActivity);

    // The parameter name differs from the type; Dagger matches on the type CastleFlowrActivity
    // only.
    void inject(CastleFlowrActivity flowrActivity);

    void inject(IdleIncomeDialog idleIncomeDialog);

    void inject(RegionResetDialog regionResetDialog);

    void inject(UnlockUpgradeDialog unlockUpgradeDialog);

    void inject(ArchitectFragment architectFragment);

    void inject(AreaFragment areaFragment);

    void inject(BuildFragment buildFragment);

    void inject(MainFragment mainFragment);

    void inject(MilestonesFragment milestonesFragment);

    void inject(RegionUnlockFragment regionUnlockFragment);

    void inject(ResourcesBarFragment resourcesBarFragment);

    void inject(SettingsFragment settingsFragment);

    void inject(SummaryFragment summaryFragment);

    void inject(TopPanelFragment topPanelFragment);

    void inject(TravelFragment travelFragment);

    void inject(InstructionsThreeFragment instructionsThreeFragment);

    // These classes are not among the component's modules; they only receive members injection
    // here.
    void inject(CastleDetectionModule castleDetectionModule);

    void inject(RegionDetectionModule regionDetectionModule);

    void inject(TravelDetectionModule travelDetectionModule);
}
