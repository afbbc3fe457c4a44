/*
 * Serves as the component that fragment screens are injected from. It takes an AppComponent
 * instance as a dependency and, by extending it, exposes the same provision methods again, so
 * app-wide services come from that instance and are not built a second time. Each plus method
 * takes one presenter module and returns a child subcomponent that sees that module's bindings and
 * everything this component can provide. A screen builds this component once with its
 * AppComponent, then calls the plus that matches its module and injects itself.
 */
package sdk.fannex.inject.component;

import sdk.fannex.inject.component.subcomponent.CheckInSubcomponent;
import sdk.fannex.inject.component.subcomponent.DashboardSubcomponent;
import sdk.fannex.inject.component.subcomponent.DealsSubcomponent;
import sdk.fannex.inject.component.subcomponent.FanPicsSubcomponent;
import sdk.fannex.inject.component.subcomponent.FiftyFiftySubcomponent;
import sdk.fannex.inject.component.subcomponent.LineChartsSubcomponent;
import sdk.fannex.inject.component.subcomponent.MapSubcomponent;
import sdk.fannex.inject.component.subcomponent.ScheduleSubcomponent;
import sdk.fannex.inject.component.subcomponent.StandingsSubcomponent;
import sdk.fannex.inject.component.subcomponent.TeamSubcomponent;
import sdk.fannex.inject.component.subcomponent.alert.AlertSubcomponent;
import sdk.fannex.inject.component.subcomponent.alert.AlertsSubcomponent;
import sdk.fannex.inject.component.subcomponent.deal.DealSubcomponent;
import sdk.fannex.inject.component.subcomponent.note.NoteSubcomponent;
import sdk.fannex.inject.component.subcomponent.note.NotesSubcomponent;
import sdk.fannex.inject.module.presenter.ScheduleModule;
import sdk.fannex.inject.module.presenter.alerts.AlertModule;
import sdk.fannex.inject.module.presenter.alerts.AlertsModule;
import sdk.fannex.inject.module.presenter.checkIn.CheckInModule;
import sdk.fannex.inject.module.presenter.dashboard.DashboardModule;
import sdk.fannex.inject.module.presenter.deals.DealModule;
import sdk.fannex.inject.module.presenter.deals.DealsModule;
import sdk.fannex.inject.module.presenter.fan.FanPicsModule;
import sdk.fannex.inject.module.presenter.fiftyfifty.FiftyFiftyModule;
import sdk.fannex.inject.module.presenter.linecharts.LineChartsModule;
import sdk.fannex.inject.module.presenter.map.MapModule;
import sdk.fannex.inject.module.presenter.notes.NoteModule;
import sdk.fannex.inject.module.presenter.notes.NotesModule;
import sdk.fannex.inject.module.presenter.standings.StandingsModule;
import sdk.fannex.inject.module.presenter.team.TeamModule;

/**
 * Lends the app-level services to the fragment screens and builds their subcomponents.
 */
@dagger.Component(dependencies = AppComponent.class)
public interface FragmentComponent extends AppComponent {

    /**
     * Each call creates a new subcomponent, so any binding it holds without a scope is made fresh
     * for that call.
     */
    AlertsSubcomponent plus(AlertsModule alertsModule);

    AlertSubcomponent plus(AlertModule alertModule);

    DashboardSubcomponent plus(DashboardModule dashboardModule);

    NotesSubcomponent plus(NotesModule notesModule);

    /**
     * NoteModule and NotesModule get separate subcomponents, so the single-note screen and the
     * list screen share only this component's bindings.
     */
    NoteSubcomponent plus(NoteModule noteModule);

    MapSubcomponent plus(MapModule mapModule);

    DealsSubcomponent plus(DealsModule dealsModule);

    DealSubcomponent plus(DealModule dealModule);

    FiftyFiftySubcomponent plus(FiftyFiftyModule fiftyFiftyModule);

    ScheduleSubcomponent plus(ScheduleModule scheduleModule);

    FanPicsSubcomponent plus(FanPicsModule fanPicsModule);

    /**
     * TeamSubcomponent can inject both an activity and a fragment, so this one entry serves both
     * team screens.
     */
    TeamSubcomponent plus(TeamModule teamModule);

    CheckInSubcomponent plus(CheckInModule checkInModule);

    StandingsSubcomponent plus(StandingsModule standingsModule);

    LineChartsSubcomponent plus(LineChartsModule lineChartsModule);
}
