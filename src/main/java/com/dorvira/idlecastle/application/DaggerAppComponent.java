/*
 * Builds and hands out the game's shared object graph. The Builder collects three module
 * instances. The constructor turns each module method into a Provider and each injectable class
 * into a MembersInjector. The getters and inject overloads then serve objects from those fields.
 * Each factory receives the Providers of its dependencies rather than finished objects, so no
 * module method runs until the first get() or injectMembers call. Providers wrapped in
 * ScopedProvider build their object once per component and return that cached instance afterwards,
 * which lets many screens share one player logic, expansion logic or state provider.
 */
package com.dorvira.idlecastle.application;

import com.dorvira.idlecastle.application.modules.CastleModule;
import com.dorvira.idlecastle.application.modules.CastleModule_ProvidesAdServiceFactory;
import com.dorvira.idlecastle.application.modules.CastleModule_ProvidesCastleResourceManagerFactory;
import com.dorvira.idlecastle.application.modules.CastleModule_ProvidesCurrentActivityProviderFactory;
import com.dorvira.idlecastle.application.modules.CastleModule_ProvidesGenesisFactory;
import com.dorvira.idlecastle.application.modules.CastleModule_ProvidesGoogleServiceFactory;
import com.dorvira.idlecastle.application.modules.CastleModule_ProvidesNetworkServiceFactory;
import com.dorvira.idlecastle.application.modules.CastleModule_ProvidesPricesCalculatorFactory;
import com.dorvira.idlecastle.application.modules.CastleModule_ProvidesResourceManagerFactory;
import com.dorvira.idlecastle.application.modules.CastleModule_ProvidesRestorationServiceFactory;
import com.dorvira.idlecastle.application.modules.CastleModule_ProvidesSharedPreferencesFactory;
import com.dorvira.idlecastle.application.modules.CastleModule_ProvidesSoundModuleFactory;
import com.dorvira.idlecastle.application.modules.LogicModule;
import com.dorvira.idlecastle.application.modules.LogicModule_ProvidesCastleConstructionLogicFactory;
import com.dorvira.idlecastle.application.modules.LogicModule_ProvidesCastleExpansionLogicFactory;
import com.dorvira.idlecastle.application.modules.LogicModule_ProvidesCastleGameManagerFactory;
import com.dorvira.idlecastle.application.modules.LogicModule_ProvidesCastlePlayerLogicFactory;
import com.dorvira.idlecastle.application.modules.LogicModule_ProvidesConstructionLogicFactory;
import com.dorvira.idlecastle.application.modules.LogicModule_ProvidesDrawingLogicFactory;
import com.dorvira.idlecastle.application.modules.LogicModule_ProvidesExpansionLogicFactory;
import com.dorvira.idlecastle.application.modules.LogicModule_ProvidesGameManagerFactory;
import com.dorvira.idlecastle.application.modules.LogicModule_ProvidesIdleBonusLogicFactory;
import com.dorvira.idlecastle.application.modules.LogicModule_ProvidesPlayerCreationLogicFactory;
import com.dorvira.idlecastle.application.modules.LogicModule_ProvidesSavingLogicFactory;
import com.dorvira.idlecastle.application.modules.LogicModule_ProvidesUpgradesLogicFactory;
import com.dorvira.idlecastle.application.modules.ProvidersModule;
import com.dorvira.idlecastle.application.modules.ProvidersModule_BufferLogicFactory;
import com.dorvira.idlecastle.application.modules.ProvidersModule_ProvidesStateProviderFactory;
import com.dorvira.idlecastle.application.modules.ProvidersModule_ProvidesCastleSchemaProviderFactory;
import com.dorvira.idlecastle.application.modules.ProvidersModule_ProvidesCastleStateProviderFactory;
import com.dorvira.idlecastle.application.modules.ProvidersModule_ProvidesExpansionValuesProviderFactory;
import com.dorvira.idlecastle.application.modules.ProvidersModule_ProvidesLeaderboardProviderFactory;
import com.dorvira.idlecastle.application.modules.ProvidersModule_ProvidesSchemaProviderFactory;
import com.dorvira.idlecastle.application.modules.ProvidersModule_ProvidesTimeProviderFactory;
import com.dorvira.idlecastle.logic.CastleCloudsLogic;
import com.dorvira.idlecastle.logic.CastleCloudsLogic_MembersInjector;
import com.dorvira.idlecastle.logic.CastleConstructionLogic;
import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlecastle.logic.CastleGameManager;
import com.dorvira.idlecastle.logic.DrawingLogic;
import com.dorvira.idlecastle.logic.UpgradeLogic;
import com.dorvira.idlecastle.logic.common.IBufferLogic;
import com.dorvira.idlecastle.logic.providers.CastleStateProvider;
import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider;
import com.dorvira.idlecastle.logic.utils.CastleResourceManager;
import com.dorvira.idlecastle.ui.adapters.BonusesAdapter;
import com.dorvira.idlecastle.ui.adapters.BonusesAdapter_MembersInjector;
import com.dorvira.idlecastle.ui.adapters.BuildingsOverviewAdapter;
import com.dorvira.idlecastle.ui.adapters.BuildingsOverviewAdapter_MembersInjector;
import com.dorvira.idlecastle.ui.adapters.ConstructionsAdapter;
import com.dorvira.idlecastle.ui.adapters.ConstructionsAdapter_MembersInjector;
import com.dorvira.idlecastle.ui.adapters.ElementalAdapter;
import com.dorvira.idlecastle.ui.adapters.ElementalAdapter_MembersInjector;
import com.dorvira.idlecastle.ui.adapters.RegionUnlockAdapter;
import com.dorvira.idlecastle.ui.adapters.SummaryAdapter;
import com.dorvira.idlecastle.ui.adapters.SummaryAdapter_MembersInjector;
import com.dorvira.idlecastle.ui.adapters.viewholder.RegionResetViewHolder;
import com.dorvira.idlecastle.ui.adapters.viewholder.RegionResetViewHolder_MembersInjector;
import com.dorvira.idlecastle.ui.adapters.viewholder.RegionUnavailableViewHolder;
import com.dorvira.idlecastle.ui.adapters.viewholder.RegionUnavailableViewHolder_MembersInjector;
import com.dorvira.idlecastle.ui.adapters.viewholder.RegionUnlockViewHolder;
import com.dorvira.idlecastle.ui.adapters.viewholder.RegionUnlockViewHolder_MembersInjector;
import com.dorvira.idlecastle.ui.controls.BonusView;
import com.dorvira.idlecastle.ui.controls.BonusView_MembersInjector;
import com.dorvira.idlecastle.ui.controls.BuyConfigurationPickerView;
import com.dorvira.idlecastle.ui.controls.BuyConfigurationPickerView_MembersInjector;
import com.dorvira.idlecastle.ui.controls.ClickerView;
import com.dorvira.idlecastle.ui.controls.ClickerView_MembersInjector;
import com.dorvira.idlecastle.ui.controls.ConstructionView;
import com.dorvira.idlecastle.ui.controls.ConstructionView_MembersInjector;
import com.dorvira.idlecastle.ui.controls.CostView;
import com.dorvira.idlecastle.ui.controls.CostView_MembersInjector;
import com.dorvira.idlecastle.ui.controls.ElementTile;
import com.dorvira.idlecastle.ui.controls.ElementTile_MembersInjector;
import com.dorvira.idlecastle.ui.controls.OpenGLView;
import com.dorvira.idlecastle.ui.controls.OpenGLView_MembersInjector;
import com.dorvira.idlecastle.ui.controls.OverviewView;
import com.dorvira.idlecastle.ui.controls.OverviewView_MembersInjector;
import com.dorvira.idlecastle.ui.controls.PickRegionView;
import com.dorvira.idlecastle.ui.controls.PickRegionView_MembersInjector;
import com.dorvira.idlecastle.ui.controls.RequirementsHolderLayout;
import com.dorvira.idlecastle.ui.controls.RequirementsHolderLayout_MembersInjector;
import com.dorvira.idlecastle.ui.controls.UpgradeImageView;
import com.dorvira.idlecastle.ui.controls.UpgradeImageView_MembersInjector;
import com.dorvira.idlecastle.ui.controls.UpgradesImageView;
import com.dorvira.idlecastle.ui.controls.UpgradesImageView_MembersInjector;
import com.dorvira.idlecastle.views.InstructionsActivity;
import com.dorvira.idlecastle.views.InstructionsActivity_MembersInjector;
import com.dorvira.idlecastle.views.LoadingActivity;
import com.dorvira.idlecastle.views.LoadingActivity_MembersInjector;
import com.dorvira.idlecastle.views.RegionActivity;
import com.dorvira.idlecastle.views.RegionActivity_MembersInjector;
import com.dorvira.idlecastle.views.SplashScreen;
import com.dorvira.idlecastle.views.SplashScreen_MembersInjector;
import com.dorvira.idlecastle.views.base.CastleActivity;
import com.dorvira.idlecastle.views.base.CastleActivity_MembersInjector;
import com.dorvira.idlecastle.views.base.CastleFlowrActivity;
import com.dorvira.idlecastle.views.base.CastleFlowrActivity_MembersInjector;
import com.dorvira.idlecastle.views.dialogs.IdleIncomeDialog;
import com.dorvira.idlecastle.views.dialogs.IdleIncomeDialog_MembersInjector;
import com.dorvira.idlecastle.views.dialogs.RegionResetDialog;
import com.dorvira.idlecastle.views.dialogs.RegionResetDialog_MembersInjector;
import com.dorvira.idlecastle.views.dialogs.UnlockUpgradeDialog;
import com.dorvira.idlecastle.views.dialogs.UnlockUpgradeDialog_MembersInjector;
import com.dorvira.idlecastle.views.fragments.ArchitectFragment;
import com.dorvira.idlecastle.views.fragments.ArchitectFragment_MembersInjector;
import com.dorvira.idlecastle.views.fragments.AreaFragment;
import com.dorvira.idlecastle.views.fragments.AreaFragment_MembersInjector;
import com.dorvira.idlecastle.views.fragments.BuildFragment;
import com.dorvira.idlecastle.views.fragments.BuildFragment_MembersInjector;
import com.dorvira.idlecastle.views.fragments.MainFragment;
import com.dorvira.idlecastle.views.fragments.MainFragment_MembersInjector;
import com.dorvira.idlecastle.views.fragments.MilestonesFragment;
import com.dorvira.idlecastle.views.fragments.MilestonesFragment_MembersInjector;
import com.dorvira.idlecastle.views.fragments.RegionUnlockFragment;
import com.dorvira.idlecastle.views.fragments.RegionUnlockFragment_MembersInjector;
import com.dorvira.idlecastle.views.fragments.ResourcesBarFragment;
import com.dorvira.idlecastle.views.fragments.ResourcesBarFragment_MembersInjector;
import com.dorvira.idlecastle.views.fragments.SettingsFragment;
import com.dorvira.idlecastle.views.fragments.SettingsFragment_MembersInjector;
import com.dorvira.idlecastle.views.fragments.SummaryFragment;
import com.dorvira.idlecastle.views.fragments.SummaryFragment_MembersInjector;
import com.dorvira.idlecastle.views.fragments.TopPanelFragment;
import com.dorvira.idlecastle.views.fragments.TopPanelFragment_MembersInjector;
import com.dorvira.idlecastle.views.fragments.TravelFragment;
import com.dorvira.idlecastle.views.fragments.TravelFragment_MembersInjector;
import com.dorvira.idlecastle.views.fragments.instructions.InstructionsThreeFragment;
import com.dorvira.idlecastle.views.fragments.instructions.InstructionsThreeFragment_MembersInjector;
import com.dorvira.idlecastle.views.modules.SoundModule;
import com.dorvira.idlecastle.views.modules.detection.CastleDetectionModule;
import com.dorvira.idlecastle.views.modules.detection.CastleDetectionModule_MembersInjector;
import com.dorvira.idlecastle.views.modules.detection.RegionDetectionModule;
import com.dorvira.idlecastle.views.modules.detection.RegionDetectionModule_MembersInjector;
import com.dorvira.idlecastle.views.modules.detection.TravelDetectionModule;
import com.dorvira.idlecastle.views.modules.detection.TravelDetectionModule_MembersInjector;
import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.IdleConstructionLogic;
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idlesystem.logic.common.IGameManager;
import com.dorvira.idlesystem.logic.common.ILeaderboardProvider;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.dorvira.idlesystem.ui.modules.NetworkService;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Implements AppComponent by delegating each getter to a Provider field and each inject overload
 * to a MembersInjector field. The constructor is private, so an instance can only come from
 * builder().build(), after the Builder has checked its modules.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each injector fills the injectable members of an object that already exists. It reads its
   * Provider fields at the moment injectMembers runs, not when the injector is created, so scoped
   * objects are built lazily on the first injection that needs them.
   */
  private MembersInjector<ArchitectFragment> architectFragmentMembersInjector;
  private MembersInjector<AreaFragment> areaFragmentMembersInjector;
  private MembersInjector<BonusView> bonusViewMembersInjector;
  private MembersInjector<BonusesAdapter> bonusesAdapterMembersInjector;
  /**
   * Set in initialize1 rather than initialize; read only by the castle detection and clouds
   * injectors, which are also created there.
   */
  private Provider<IBufferLogic> bufferLogicProvider;
  private MembersInjector<BuildFragment> buildFragmentMembersInjector;
  private MembersInjector<BuildingsOverviewAdapter> buildingsOverviewAdapterMembersInjector;
  private MembersInjector<BuyConfigurationPickerView> buyConfigurationPickerViewMembersInjector;
  private MembersInjector<CastleActivity> castleActivityMembersInjector;
  private MembersInjector<CastleCloudsLogic> castleCloudsLogicMembersInjector;
  private MembersInjector<CastleDetectionModule> castleDetectionModuleMembersInjector;
  private MembersInjector<CastleFlowrActivity> castleFlowrActivityMembersInjector;
  private MembersInjector<ClickerView> clickerViewMembersInjector;
  private MembersInjector<ConstructionView> constructionViewMembersInjector;
  private MembersInjector<ConstructionsAdapter> constructionsAdapterMembersInjector;
  private MembersInjector<CostView> costViewMembersInjector;
  private MembersInjector<ElementTile> elementTileMembersInjector;
  private MembersInjector<ElementalAdapter> elementalAdapterMembersInjector;
  private MembersInjector<IdleIncomeDialog> idleIncomeDialogMembersInjector;
  private MembersInjector<InstructionsActivity> instructionsActivityMembersInjector;
  private MembersInjector<InstructionsThreeFragment> instructionsThreeFragmentMembersInjector;
  private MembersInjector<LoadingActivity> loadingActivityMembersInjector;
  private MembersInjector<MainFragment> mainFragmentMembersInjector;
  private MembersInjector<MilestonesFragment> milestonesFragmentMembersInjector;
  private MembersInjector<OpenGLView> openGLViewMembersInjector;
  private MembersInjector<OverviewView> overviewViewMembersInjector;
  private MembersInjector<PickRegionView> pickRegionViewMembersInjector;
  /**
   * Unscoped, but its factory is handed the scoped providesCastleStateProvider, so every get()
   * reruns the module method with the same cached CastleStateProvider as input.
   */
  private Provider<IStateProvider> providesStateProviderProvider;
  private Provider<AdService> providesAdServiceProvider;
  private Provider<CastleConstructionLogic> providesCastleConstructionLogicProvider;
  private Provider<CastleExpansionLogic> providesCastleExpansionLogicProvider;
  private Provider<CastleGameManager> providesCastleGameManagerProvider;
  private Provider<IPlayerLogic> providesCastlePlayerLogicProvider;
  private Provider<CastleResourceManager> providesCastleResourceManagerProvider;
  private Provider<ICastleSchemaProvider> providesCastleSchemaProvider;
  private Provider<CastleStateProvider> providesCastleStateProvider;
  private Provider<IdleConstructionLogic> providesConstructionLogicProvider;
  private Provider<ICurrentActivityProvider> providesCurrentActivityProvider;
  private Provider<DrawingLogic> providesDrawingLogicProvider;
  private Provider<IExpansionLogic> providesExpansionLogicProvider;
  private Provider<IExpansionValuesProvider> providesExpansionValuesProvider;
  private Provider<IGameManager> providesGameManagerProvider;
  private Provider<IGenesis> providesGenesisProvider;
  private Provider<IGoogleService> providesGoogleServiceProvider;
  private Provider<IdleBonusLogic> providesIdleBonusLogicProvider;
  private Provider<ILeaderboardProvider> providesLeaderboardProvider;
  private Provider<NetworkService> providesNetworkServiceProvider;
  private Provider<IPlayerCreationLogic> providesPlayerCreationLogicProvider;
  private Provider<IPricesCalculator> providesPricesCalculatorProvider;
  private Provider<ResourceManager> providesResourceManagerProvider;
  private Provider<IRestorationService> providesRestorationServiceProvider;
  private Provider<ISavingLogic> providesSavingLogicProvider;
  private Provider<ISchemaProvider> providesSchemaProvider;
  private Provider<ISharedPreferences> providesSharedPreferencesProvider;
  private Provider<SoundModule> providesSoundModuleProvider;
  private Provider<ITimeProvider> providesTimeProviderProvider;
  private Provider<UpgradeLogic> providesUpgradesLogicProvider;
  private MembersInjector<RegionActivity> regionActivityMembersInjector;
  private MembersInjector<RegionDetectionModule> regionDetectionModuleMembersInjector;
  private MembersInjector<RegionResetDialog> regionResetDialogMembersInjector;
  private MembersInjector<RegionResetViewHolder> regionResetViewHolderMembersInjector;
  private MembersInjector<RegionUnavailableViewHolder> regionUnavailableViewHolderMembersInjector;
  private MembersInjector<RegionUnlockFragment> regionUnlockFragmentMembersInjector;
  private MembersInjector<RegionUnlockViewHolder> regionUnlockViewHolderMembersInjector;
  private MembersInjector<RequirementsHolderLayout> requirementsHolderLayoutMembersInjector;
  private MembersInjector<ResourcesBarFragment> resourcesBarFragmentMembersInjector;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  private MembersInjector<SplashScreen> splashScreenMembersInjector;
  private MembersInjector<SummaryAdapter> summaryAdapterMembersInjector;
  private MembersInjector<SummaryFragment> summaryFragmentMembersInjector;
  private MembersInjector<TopPanelFragment> topPanelFragmentMembersInjector;
  private MembersInjector<TravelDetectionModule> travelDetectionModuleMembersInjector;
  private MembersInjector<TravelFragment> travelFragmentMembersInjector;
  private MembersInjector<UnlockUpgradeDialog> unlockUpgradeDialogMembersInjector;
  private MembersInjector<UpgradeImageView> upgradeImageViewMembersInjector;
  private MembersInjector<UpgradesImageView> upgradesImageViewMembersInjector;

  /**
   * Both setup methods must run in this order: initialize1 reads
   * regionDetectionModuleMembersInjector, the expansion, schema, drawing, resource, activity and
   * player Providers, all assigned in initialize. Swapping the two calls would pass null into the
   * detection, clouds and view holder injectors.
   */
  private DaggerAppComponent(Builder builder) {  
    // Checked only when the JVM runs with assertions enabled; otherwise a null builder fails with
    // a NullPointerException at the first builder.castleModule read in initialize.
    assert builder != null;
    initialize(builder);
    initialize1(builder);
  }

  /**
   * Returns an empty Builder; castleModule and providersModule must be set on it before build(),
   * or build() throws IllegalStateException.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assigns Providers in dependency order. Each create call keeps the Provider references it
   * receives, so every field passed as an argument must already hold its final value when that
   * line runs, or the factory captures null. No module method is invoked here, only the wiring;
   * the unchecked warning comes from the raw (MembersInjector) casts around
   * MembersInjectors.noOp().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Root of the resource chain: the castle resource manager needs only the castle module, so it
    // can be assigned first.
    this.providesCastleResourceManagerProvider = CastleModule_ProvidesCastleResourceManagerFactory.create(builder.castleModule);
    // Both links in this chain are unscoped and cache nothing, so whether repeated get() calls
    // share a resource manager depends entirely on what the castle module methods return.
    this.providesResourceManagerProvider = CastleModule_ProvidesResourceManagerFactory.create(builder.castleModule, providesCastleResourceManagerProvider);
    // Scoped: the first get() from any consumer builds the castle schema provider from a
    // ResourceManager and caches it, and every later get() returns that instance without touching
    // the resource chain again.
    this.providesCastleSchemaProvider = ScopedProvider.create(ProvidersModule_ProvidesCastleSchemaProviderFactory.create(builder.providersModule, providesResourceManagerProvider));
    // The ISchemaProvider view is unscoped, but each of its get() calls feeds the module method
    // the one cached ICastleSchemaProvider from the line above.
    this.providesSchemaProvider = ProvidersModule_ProvidesSchemaProviderFactory.create(builder.providersModule, providesCastleSchemaProvider);
    // Expansion values are derived through the schema view, so they inherit its dependence on the
    // cached castle schema provider.
    this.providesExpansionValuesProvider = ProvidersModule_ProvidesExpansionValuesProviderFactory.create(builder.providersModule, providesSchemaProvider);
    // The prices calculator takes nothing from the graph; being unscoped, each consumer that asks
    // for it triggers a separate module call.
    this.providesPricesCalculatorProvider = CastleModule_ProvidesPricesCalculatorFactory.create(builder.castleModule);
    // Genesis combines schema, expansion values and prices and is unscoped. The scoped player
    // logic factory below asks for a Genesis only once, on its single creation, while other
    // consumers such as IdleIncomeDialog ask again on each injection.
    this.providesGenesisProvider = CastleModule_ProvidesGenesisFactory.create(builder.castleModule, providesSchemaProvider, providesExpansionValuesProvider, providesPricesCalculatorProvider);
    // Player creation needs genesis and prices; it is unscoped, so the game manager and the player
    // logic each obtain it through their own get().
    this.providesPlayerCreationLogicProvider = LogicModule_ProvidesPlayerCreationLogicFactory.create(builder.logicModule, providesGenesisProvider, providesPricesCalculatorProvider);
    // Shared preferences and the time provider are leaf dependencies with no inputs; both are
    // unscoped.
    this.providesSharedPreferencesProvider = CastleModule_ProvidesSharedPreferencesFactory.create(builder.castleModule);
    this.providesTimeProviderProvider = ProvidersModule_ProvidesTimeProviderFactory.create(builder.providersModule);
    // Saving logic depends only on the time provider and is consumed solely by the castle state
    // provider on the next line.
    this.providesSavingLogicProvider = LogicModule_ProvidesSavingLogicFactory.create(builder.logicModule, providesTimeProviderProvider);
    // Scoped state: built once from shared preferences and saving logic, then cached. The castle
    // game manager takes this concrete Provider directly, while most other consumers go through
    // the IStateProvider view on the next line.
    this.providesCastleStateProvider = ScopedProvider.create(ProvidersModule_ProvidesCastleStateProviderFactory.create(builder.providersModule, providesSharedPreferencesProvider, providesSavingLogicProvider));
    this.providesStateProviderProvider = ProvidersModule_ProvidesStateProviderFactory.create(builder.providersModule, providesCastleStateProvider);
    // Player logic is scoped and has the widest fan-out in this class: many views, fragments,
    // dialogs and logic objects receive this Provider, so they share one IPlayerLogic. Its five
    // inputs are resolved only once, when the first consumer calls get().
    this.providesCastlePlayerLogicProvider = ScopedProvider.create(LogicModule_ProvidesCastlePlayerLogicFactory.create(builder.logicModule, providesPlayerCreationLogicProvider, providesGenesisProvider, providesStateProviderProvider, providesPricesCalculatorProvider, providesTimeProviderProvider));
    // Restoration and ad services are scoped, so the activities, expansion logic and game manager
    // that receive them share one instance of each.
    this.providesRestorationServiceProvider = ScopedProvider.create(CastleModule_ProvidesRestorationServiceFactory.create(builder.castleModule, providesTimeProviderProvider));
    this.providesAdServiceProvider = ScopedProvider.create(CastleModule_ProvidesAdServiceFactory.create(builder.castleModule));
    // Castle expansion logic is scoped and needs player logic, state, restoration and ads; its
    // first get() can therefore trigger creation of the scoped player logic as well.
    this.providesCastleExpansionLogicProvider = ScopedProvider.create(LogicModule_ProvidesCastleExpansionLogicFactory.create(builder.logicModule, providesCastlePlayerLogicProvider, providesStateProviderProvider, providesRestorationServiceProvider, providesAdServiceProvider));
    // The IExpansionLogic view wraps the scoped castle expansion logic, so getExpansionLogic() and
    // universeExpansionLogic() both trace back to one cached CastleExpansionLogic.
    this.providesExpansionLogicProvider = LogicModule_ProvidesExpansionLogicFactory.create(builder.logicModule, providesCastleExpansionLogicProvider);
    // Idle bonus logic is scoped; the bonuses adapter, bonus view and milestones fragment all read
    // this single instance.
    this.providesIdleBonusLogicProvider = ScopedProvider.create(LogicModule_ProvidesIdleBonusLogicFactory.create(builder.logicModule, providesSchemaProvider, providesCastlePlayerLogicProvider));
    // The current activity provider has no graph inputs and is unscoped; the Google service and
    // the three region view holders receive it.
    this.providesCurrentActivityProvider = CastleModule_ProvidesCurrentActivityProviderFactory.create(builder.castleModule);
    // Castle construction logic is scoped and needs the player and expansion logic, so it must be
    // assigned after both of them.
    this.providesCastleConstructionLogicProvider = ScopedProvider.create(LogicModule_ProvidesCastleConstructionLogicFactory.create(builder.logicModule, providesCastlePlayerLogicProvider, providesCastleExpansionLogicProvider, providesSchemaProvider));
    // The IdleConstructionLogic view is backed by the cached castle construction logic and is
    // exposed only through idleConstructionLogic().
    this.providesConstructionLogicProvider = LogicModule_ProvidesConstructionLogicFactory.create(builder.logicModule, providesCastleConstructionLogicProvider);
    // noOp fills the supertype slot, so injection sets only the splash screen's own state provider
    // member.
    this.splashScreenMembersInjector = SplashScreen_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesStateProviderProvider);
    // The leaderboard provider takes nothing from the graph and is consumed only by the Google
    // service on the next line.
    this.providesLeaderboardProvider = ProvidersModule_ProvidesLeaderboardProviderFactory.create(builder.providersModule);
    // The Google service is scoped and has six inputs, among them the cached player logic and the
    // unscoped activity, resource, leaderboard and time Providers.
    this.providesGoogleServiceProvider = ScopedProvider.create(CastleModule_ProvidesGoogleServiceFactory.create(builder.castleModule, providesCastlePlayerLogicProvider, providesStateProviderProvider, providesCurrentActivityProvider, providesResourceManagerProvider, providesLeaderboardProvider, providesTimeProviderProvider));
    // The network service is unscoped and has no inputs; only the game manager receives it.
    this.providesNetworkServiceProvider = CastleModule_ProvidesNetworkServiceFactory.create(builder.castleModule);
    // The castle game manager is scoped and sits near the top of the graph. Its first get() calls
    // get() on nine dependency Providers, which can create several scoped objects above that are
    // not yet cached.
    this.providesCastleGameManagerProvider = ScopedProvider.create(LogicModule_ProvidesCastleGameManagerFactory.create(builder.logicModule, providesCastlePlayerLogicProvider, providesExpansionLogicProvider, providesPlayerCreationLogicProvider, providesCastleStateProvider, providesTimeProviderProvider, providesRestorationServiceProvider, providesGoogleServiceProvider, providesNetworkServiceProvider, providesCastleSchemaProvider));
    // The IGameManager view reuses the cached CastleGameManager and is handed to the activity base
    // injectors.
    this.providesGameManagerProvider = LogicModule_ProvidesGameManagerFactory.create(builder.logicModule, providesCastleGameManagerProvider);
    // Must be assigned before RegionActivity and InstructionsActivity, because both pass it as
    // their supertype step; placing it after them would hand them null.
    this.castleFlowrActivityMembersInjector = CastleFlowrActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesGameManagerProvider, providesRestorationServiceProvider);
    // The sound module is scoped and depends on the state view; the settings, build, region unlock
    // and travel fragments and two activities share it.
    this.providesSoundModuleProvider = ScopedProvider.create(CastleModule_ProvidesSoundModuleFactory.create(builder.castleModule, providesStateProviderProvider));
    // Injecting a RegionActivity first runs the CastleFlowrActivity step (game manager and
    // restoration service), then sets the five members declared for RegionActivity.
    this.regionActivityMembersInjector = RegionActivity_MembersInjector.create(castleFlowrActivityMembersInjector, providesCastleExpansionLogicProvider, providesSoundModuleProvider, providesCastlePlayerLogicProvider, providesCastleResourceManagerProvider, providesAdServiceProvider);
    // Instructions reuse the same supertype step, so they also receive the game manager and
    // restoration service before their own state and sound members.
    this.instructionsActivityMembersInjector = InstructionsActivity_MembersInjector.create(castleFlowrActivityMembersInjector, providesStateProviderProvider, providesSoundModuleProvider);
    // CastleActivity is wired with the same inputs as CastleFlowrActivity and acts as the
    // supertype step for LoadingActivity on the next line.
    this.castleActivityMembersInjector = CastleActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesGameManagerProvider, providesRestorationServiceProvider);
    // LoadingActivity receives the concrete CastleGameManager Provider, the same cached object
    // that the IGameManager view is built from.
    this.loadingActivityMembersInjector = LoadingActivity_MembersInjector.create(castleActivityMembersInjector, providesCastleGameManagerProvider, providesStateProviderProvider, providesAdServiceProvider);
    this.elementalAdapterMembersInjector = ElementalAdapter_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastlePlayerLogicProvider, providesCastleExpansionLogicProvider);
    this.constructionsAdapterMembersInjector = ConstructionsAdapter_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastleConstructionLogicProvider, providesResourceManagerProvider);
    this.summaryAdapterMembersInjector = SummaryAdapter_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesResourceManagerProvider, providesCastlePlayerLogicProvider);
    // The bonuses adapter needs only the cached idle bonus logic.
    this.bonusesAdapterMembersInjector = BonusesAdapter_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesIdleBonusLogicProvider);
    this.buildingsOverviewAdapterMembersInjector = BuildingsOverviewAdapter_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesResourceManagerProvider);
    // Each IdleIncomeDialog injection asks the unscoped genesis Provider anew, unlike the player
    // logic, which received its genesis once when it was created.
    this.idleIncomeDialogMembersInjector = IdleIncomeDialog_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastlePlayerLogicProvider, providesGenesisProvider, providesAdServiceProvider);
    this.regionResetDialogMembersInjector = RegionResetDialog_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastleExpansionLogicProvider, providesCastlePlayerLogicProvider);
    // The unlock upgrade dialog pulls player, expansion and construction logic, all scoped, plus
    // the unscoped resource manager.
    this.unlockUpgradeDialogMembersInjector = UnlockUpgradeDialog_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastlePlayerLogicProvider, providesCastleExpansionLogicProvider, providesCastleConstructionLogicProvider, providesResourceManagerProvider);
    this.elementTileMembersInjector = ElementTile_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastleExpansionLogicProvider, providesResourceManagerProvider, providesCastlePlayerLogicProvider, providesPricesCalculatorProvider);
    this.costViewMembersInjector = CostView_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesResourceManagerProvider);
    this.constructionViewMembersInjector = ConstructionView_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastlePlayerLogicProvider, providesResourceManagerProvider);
    // ClickerView takes the concrete CastleResourceManager Provider rather than the
    // ResourceManager view used by most other views.
    this.clickerViewMembersInjector = ClickerView_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastlePlayerLogicProvider, providesCastleResourceManagerProvider, providesCastleExpansionLogicProvider);
    this.bonusViewMembersInjector = BonusView_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesIdleBonusLogicProvider, providesResourceManagerProvider);
    // Drawing logic is unscoped and depends only on the cached castle schema provider. It is
    // assigned here because UpgradesImageView on the next line and CastleDetectionModule in
    // initialize1 both need it.
    this.providesDrawingLogicProvider = LogicModule_ProvidesDrawingLogicFactory.create(builder.logicModule, providesCastleSchemaProvider);
    this.upgradesImageViewMembersInjector = UpgradesImageView_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastleResourceManagerProvider, providesDrawingLogicProvider);
    // The buy configuration picker needs only the cached castle expansion logic.
    this.buyConfigurationPickerViewMembersInjector = BuyConfigurationPickerView_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastleExpansionLogicProvider);
    this.overviewViewMembersInjector = OverviewView_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesResourceManagerProvider, providesCastlePlayerLogicProvider, providesPricesCalculatorProvider);
    this.requirementsHolderLayoutMembersInjector = RequirementsHolderLayout_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastleResourceManagerProvider, providesCastlePlayerLogicProvider);
    this.upgradeImageViewMembersInjector = UpgradeImageView_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesResourceManagerProvider);
    this.pickRegionViewMembersInjector = PickRegionView_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastleResourceManagerProvider);
    // OpenGLView, PickRegionView and RequirementsHolderLayout read the concrete castle resource
    // manager, not the ResourceManager view.
    this.openGLViewMembersInjector = OpenGLView_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastleResourceManagerProvider);
    this.topPanelFragmentMembersInjector = TopPanelFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastlePlayerLogicProvider, providesCastleExpansionLogicProvider, providesStateProviderProvider);
    this.mainFragmentMembersInjector = MainFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastlePlayerLogicProvider, providesCastleExpansionLogicProvider, providesResourceManagerProvider);
    this.summaryFragmentMembersInjector = SummaryFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastleExpansionLogicProvider, providesCastlePlayerLogicProvider, providesAdServiceProvider, providesPricesCalculatorProvider);
    // Upgrade logic is assigned just before AreaFragment, its only consumer in this class. Being
    // unscoped, each AreaFragment injection triggers a fresh module call built from the shared
    // scoped schema, player and construction logic.
    this.providesUpgradesLogicProvider = LogicModule_ProvidesUpgradesLogicFactory.create(builder.logicModule, providesCastleSchemaProvider, providesCastlePlayerLogicProvider, providesCastleConstructionLogicProvider, providesExpansionLogicProvider);
    this.areaFragmentMembersInjector = AreaFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastlePlayerLogicProvider, providesCastleExpansionLogicProvider, providesResourceManagerProvider, providesPricesCalculatorProvider, providesUpgradesLogicProvider);
    this.resourcesBarFragmentMembersInjector = ResourcesBarFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastlePlayerLogicProvider, providesCastleExpansionLogicProvider);
    this.architectFragmentMembersInjector = ArchitectFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastleExpansionLogicProvider, providesCastleConstructionLogicProvider, providesCastlePlayerLogicProvider);
    // Milestones use the ISchemaProvider view and the cached idle bonus logic.
    this.milestonesFragmentMembersInjector = MilestonesFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesSchemaProvider, providesIdleBonusLogicProvider);
    this.instructionsThreeFragmentMembersInjector = InstructionsThreeFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesResourceManagerProvider);
    // The settings fragment shares the scoped sound module and expansion logic with the other
    // fragments.
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesSoundModuleProvider, providesStateProviderProvider, providesCastleExpansionLogicProvider);
    this.buildFragmentMembersInjector = BuildFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastlePlayerLogicProvider, providesCastleExpansionLogicProvider, providesSoundModuleProvider);
    this.regionUnlockFragmentMembersInjector = RegionUnlockFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastlePlayerLogicProvider, providesCastleExpansionLogicProvider, providesSoundModuleProvider);
    this.travelFragmentMembersInjector = TravelFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastlePlayerLogicProvider, providesCastleResourceManagerProvider, providesSoundModuleProvider);
    // Assigned at the end of initialize because initialize1 passes it as the supertype step for
    // CastleDetectionModule.
    this.regionDetectionModuleMembersInjector = RegionDetectionModule_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCastleSchemaProvider, providesCastleResourceManagerProvider, providesCastlePlayerLogicProvider);
  }

  /**
   * Finishes the wiring. Every field it reads, apart from bufferLogicProvider, was assigned in
   * initialize, which is why the constructor calls this method second.
   */
  @SuppressWarnings("unchecked")
  private void initialize1(final Builder builder) {  
    // Buffer logic has no inputs and is unscoped, so the castle detection module and the clouds
    // logic each obtain theirs through a separate module call.
    this.bufferLogicProvider = ProvidersModule_BufferLogicFactory.create(builder.providersModule);
    // Running this injector first applies the region detection step (schema, castle resource
    // manager, player logic), then sets expansion, drawing, schema and buffer members.
    this.castleDetectionModuleMembersInjector = CastleDetectionModule_MembersInjector.create(regionDetectionModuleMembersInjector, providesCastleExpansionLogicProvider, providesDrawingLogicProvider, providesCastleSchemaProvider, bufferLogicProvider);
    // Travel detection needs only the ResourceManager view.
    this.travelDetectionModuleMembersInjector = TravelDetectionModule_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesResourceManagerProvider);
    // Unlike the other injectors, this create call takes no supertype step; it sets only the
    // schema, the castle resource manager and the buffer logic.
    this.castleCloudsLogicMembersInjector = CastleCloudsLogic_MembersInjector.create(providesCastleSchemaProvider, providesCastleResourceManagerProvider, bufferLogicProvider);
    // The three region view holders all receive the current activity provider and the concrete
    // castle resource manager; the reset holder also needs prices, player and expansion logic.
    this.regionResetViewHolderMembersInjector = RegionResetViewHolder_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCurrentActivityProvider, providesCastleResourceManagerProvider, providesPricesCalculatorProvider, providesCastlePlayerLogicProvider, providesCastleExpansionLogicProvider);
    this.regionUnlockViewHolderMembersInjector = RegionUnlockViewHolder_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCurrentActivityProvider, providesCastleResourceManagerProvider, providesCastleConstructionLogicProvider, providesCastlePlayerLogicProvider);
    this.regionUnavailableViewHolderMembersInjector = RegionUnavailableViewHolder_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providesCurrentActivityProvider, providesCastleResourceManagerProvider);
  }

  /**
   * Unscoped: each call goes back through the castle module, so two calls are not guaranteed to
   * return the same object.
   */
  @Override
  public ResourceManager getResourceManager() {  
    return providesResourceManagerProvider.get();
  }

  /**
   * Scoped: the first call builds the player logic and resolves its inputs, and every later call
   * returns that cached instance.
   */
  @Override
  public IPlayerLogic getPlayerLogic() {  
    return providesCastlePlayerLogicProvider.get();
  }

  /**
   * Returns the unscoped state view, whose module method always receives the same cached
   * CastleStateProvider.
   */
  @Override
  public IStateProvider getStateProvider() {  
    return providesStateProviderProvider.get();
  }

  /**
   * Goes through the IExpansionLogic view, which is backed by the same cached object that
   * universeExpansionLogic() returns.
   */
  @Override
  public IExpansionLogic getExpansionLogic() {  
    return providesExpansionLogicProvider.get();
  }

  /**
   * Returns the cached idle bonus logic shared with the bonus adapter, bonus view and milestones
   * fragment.
   */
  @Override
  public IdleBonusLogic getIdleBonusLogic() {  
    return providesIdleBonusLogicProvider.get();
  }

  /**
   * Unscoped: each call reruns the module method for the prices calculator.
   */
  @Override
  public IPricesCalculator getPricesCalculator() {  
    return providesPricesCalculatorProvider.get();
  }

  /**
   * Uses the same Provider as activityProvider(); both names resolve through one unscoped module
   * call per invocation.
   */
  @Override
  public ICurrentActivityProvider getActivityProvider() {  
    return providesCurrentActivityProvider.get();
  }

  /**
   * Returns the scoped CastleExpansionLogic itself, not the IExpansionLogic view.
   */
  @Override
  public CastleExpansionLogic universeExpansionLogic() {  
    return providesCastleExpansionLogicProvider.get();
  }

  /**
   * Backed by the cached castle construction logic through the unscoped IdleConstructionLogic
   * view.
   */
  @Override
  public IdleConstructionLogic idleConstructionLogic() {  
    return providesConstructionLogicProvider.get();
  }

  /**
   * Identical to getActivityProvider(); both use providesCurrentActivityProvider.
   */
  @Override
  public ICurrentActivityProvider activityProvider() {  
    return providesCurrentActivityProvider.get();
  }

  /**
   * Members stay unset until this runs, so the splash screen must call it before reading its state
   * provider.
   */
  @Override
  public void inject(SplashScreen splashScreen) {  
    splashScreenMembersInjector.injectMembers(splashScreen);
  }

  /**
   * Sets the CastleFlowrActivity members first, then those declared for RegionActivity.
   */
  @Override
  public void inject(RegionActivity regionActivity) {  
    regionActivityMembersInjector.injectMembers(regionActivity);
  }

  @Override
  public void inject(InstructionsActivity instructionsActivity) {  
    instructionsActivityMembersInjector.injectMembers(instructionsActivity);
  }

  /**
   * Sets the CastleActivity members first, then those declared for LoadingActivity.
   */
  @Override
  public void inject(LoadingActivity loadingActivity) {  
    loadingActivityMembersInjector.injectMembers(loadingActivity);
  }

  @Override
  public void inject(CastleActivity castleActivity) {  
    castleActivityMembersInjector.injectMembers(castleActivity);
  }

  @Override
  public void inject(CastleFlowrActivity flowrActivity) {  
    castleFlowrActivityMembersInjector.injectMembers(flowrActivity);
  }

  @Override
  public void inject(ElementalAdapter adapter) {  
    elementalAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(ConstructionsAdapter adapter) {  
    constructionsAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(SummaryAdapter adapter) {  
    summaryAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(BonusesAdapter adapter) {  
    bonusesAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(BuildingsOverviewAdapter adapter) {  
    buildingsOverviewAdapterMembersInjector.injectMembers(adapter);
  }

  /**
   * RegionUnlockAdapter has no injector field: the noOp injector leaves the adapter untouched, so
   * this call sets nothing.
   */
  @Override
  public void inject(RegionUnlockAdapter adapter) {  
    MembersInjectors.<RegionUnlockAdapter>noOp().injectMembers(adapter);
  }

  /**
   * Each call pulls a genesis from the unscoped Provider, so two dialogs injected at different
   * times may hold different IGenesis objects.
   */
  @Override
  public void inject(IdleIncomeDialog idleIncomeDialog) {  
    idleIncomeDialogMembersInjector.injectMembers(idleIncomeDialog);
  }

  @Override
  public void inject(RegionResetDialog regionResetDialog) {  
    regionResetDialogMembersInjector.injectMembers(regionResetDialog);
  }

  @Override
  public void inject(UnlockUpgradeDialog unlockUpgradeDialog) {  
    unlockUpgradeDialogMembersInjector.injectMembers(unlockUpgradeDialog);
  }

  @Override
  public void inject(ElementTile elementTile) {  
    elementTileMembersInjector.injectMembers(elementTile);
  }

  @Override
  public void inject(CostView costView) {  
    costViewMembersInjector.injectMembers(costView);
  }

  @Override
  public void inject(ConstructionView constructionView) {  
    constructionViewMembersInjector.injectMembers(constructionView);
  }

  @Override
  public void inject(ClickerView clickerView) {  
    clickerViewMembersInjector.injectMembers(clickerView);
  }

  @Override
  public void inject(BonusView bonusView) {  
    bonusViewMembersInjector.injectMembers(bonusView);
  }

  @Override
  public void inject(UpgradesImageView upgradesImageView) {  
    upgradesImageViewMembersInjector.injectMembers(upgradesImageView);
  }

  @Override
  public void inject(BuyConfigurationPickerView buyConfigurationPickerView) {  
    buyConfigurationPickerViewMembersInjector.injectMembers(buyConfigurationPickerView);
  }

  @Override
  public void inject(OverviewView overviewView) {  
    overviewViewMembersInjector.injectMembers(overviewView);
  }

  @Override
  public void inject(RequirementsHolderLayout requirementsHolderLayout) {  
    requirementsHolderLayoutMembersInjector.injectMembers(requirementsHolderLayout);
  }

  @Override
  public void inject(UpgradeImageView upgradeImageView) {  
    upgradeImageViewMembersInjector.injectMembers(upgradeImageView);
  }

  @Override
  public void inject(PickRegionView pickRegionView) {  
    pickRegionViewMembersInjector.injectMembers(pickRegionView);
  }

  /**
   * Sets only the castle resource manager on the view.
   */
  @Override
  public void inject(OpenGLView openGLView) {  
    openGLViewMembersInjector.injectMembers(openGLView);
  }

  @Override
  public void inject(TopPanelFragment topPanelFragment) {  
    topPanelFragmentMembersInjector.injectMembers(topPanelFragment);
  }

  @Override
  public void inject(MainFragment mainFragment) {  
    mainFragmentMembersInjector.injectMembers(mainFragment);
  }

  @Override
  public void inject(SummaryFragment summaryFragment) {  
    summaryFragmentMembersInjector.injectMembers(summaryFragment);
  }

  /**
   * The only injection that uses the upgrade logic Provider.
   */
  @Override
  public void inject(AreaFragment areaFragment) {  
    areaFragmentMembersInjector.injectMembers(areaFragment);
  }

  @Override
  public void inject(ResourcesBarFragment resourcesBarFragment) {  
    resourcesBarFragmentMembersInjector.injectMembers(resourcesBarFragment);
  }

  @Override
  public void inject(ArchitectFragment architectFragment) {  
    architectFragmentMembersInjector.injectMembers(architectFragment);
  }

  @Override
  public void inject(MilestonesFragment milestonesFragment) {  
    milestonesFragmentMembersInjector.injectMembers(milestonesFragment);
  }

  @Override
  public void inject(InstructionsThreeFragment fragment) {  
    instructionsThreeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {  
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BuildFragment fragment) {  
    buildFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RegionUnlockFragment fragment) {  
    regionUnlockFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TravelFragment fragment) {  
    travelFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Runs the region detection step before the castle-specific members, so a CastleDetectionModule
   * also ends up with the schema, resources and player logic that the region step sets.
   */
  @Override
  public void inject(CastleDetectionModule module) {  
    castleDetectionModuleMembersInjector.injectMembers(module);
  }

  @Override
  public void inject(TravelDetectionModule module) {  
    travelDetectionModuleMembersInjector.injectMembers(module);
  }

  @Override
  public void inject(RegionDetectionModule module) {  
    regionDetectionModuleMembersInjector.injectMembers(module);
  }

  /**
   * Fills schema, castle resource manager and buffer logic; no supertype step is involved.
   */
  @Override
  public void inject(CastleCloudsLogic cloudLogic) {  
    castleCloudsLogicMembersInjector.injectMembers(cloudLogic);
  }

  @Override
  public void inject(RegionResetViewHolder viewHolder) {  
    regionResetViewHolderMembersInjector.injectMembers(viewHolder);
  }

  @Override
  public void inject(RegionUnlockViewHolder viewHolder) {  
    regionUnlockViewHolderMembersInjector.injectMembers(viewHolder);
  }

  /**
   * Sets only the activity provider and the castle resource manager.
   */
  @Override
  public void inject(RegionUnavailableViewHolder viewHolder) {  
    regionUnavailableViewHolderMembersInjector.injectMembers(viewHolder);
  }

  /**
   * Collects the three modules. Each setter rejects null immediately, and build() checks for
   * anything still missing before creating the component.
   */
  public static final class Builder {
    private CastleModule castleModule;
    private LogicModule logicModule;
    private ProvidersModule providersModule;
  
    private Builder() {  
    }
  
    /**
     * castleModule and providersModule are mandatory, while a missing logicModule is replaced by a
     * default instance. Every build() call creates a new component with its own ScopedProvider
     * caches, even when the same module objects are reused.
     */
    public AppComponent build() {  
      if (castleModule == null) {
        throw new IllegalStateException("castleModule must be set");
      }
      if (logicModule == null) {
        // The default LogicModule is stored back in the builder, so a second build() reuses that
        // same module object.
        this.logicModule = new LogicModule();
      }
      if (providersModule == null) {
        throw new IllegalStateException("providersModule must be set");
      }
      return new DaggerAppComponent(this);
    }
  
    /**
     * Returns this so that calls can be chained; calling a setter twice keeps the last module
     * given.
     */
    public Builder castleModule(CastleModule castleModule) {  
      if (castleModule == null) {
        throw new NullPointerException("castleModule");
      }
      this.castleModule = castleModule;
      return this;
    }
  
    public Builder logicModule(LogicModule logicModule) {  
      if (logicModule == null) {
        throw new NullPointerException("logicModule");
      }
      this.logicModule = logicModule;
      return this;
    }
  
    public Builder providersModule(ProvidersModule providersModule) {  
      if (providersModule == null) {
        throw new NullPointerException("providersModule");
      }
      this.providersModule = providersModule;
      return this;
    }
  }
}
