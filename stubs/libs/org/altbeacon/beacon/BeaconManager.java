/*
 * Stand-in for the AltBeacon Android Beacon Library (Bluetooth beacons): the per-application
 * manager that consumers bind to, that ranges regions for its range notifiers and monitors the
 * regions of RegionBootstraps. There is no Bluetooth radio here: a run plays what the radio would
 * see through beaconsSighted, the one entry point.
 */
package org.altbeacon.beacon;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.altbeacon.beacon.startup.BootstrapNotifier;

public class BeaconManager {

    private static BeaconManager instance;

    private final Context applicationContext;
    private final List<BeaconParser> beaconParsers = new ArrayList<>();
    private final Set<BeaconConsumer> consumers = new LinkedHashSet<>();
    private final Set<RangeNotifier> rangeNotifiers = new LinkedHashSet<>();
    private final Set<Region> rangedRegions = new LinkedHashSet<>();
    private final Map<Region, BootstrapNotifier> monitoredRegions = new LinkedHashMap<>();
    private final Set<Region> regionsInside = new LinkedHashSet<>();

    private BeaconManager(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** One manager per application: a new application (a new run) gets a new one. */
    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.applicationContext != applicationContext) {
            instance = new BeaconManager(applicationContext);
        }
        return instance;
    }

    public List<BeaconParser> getBeaconParsers() {
        return beaconParsers;
    }

    // Scan timing schedules the radio; with no radio there is nothing to schedule.
    public void setBackgroundScanPeriod(long millis) {
    }

    public void setBackgroundBetweenScanPeriod(long millis) {
    }

    public void setEnableScheduledScanJobs(boolean enabled) {
    }

    /** Connects the consumer (its onBeaconServiceConnect runs now) unless it is already bound. */
    public synchronized void bind(BeaconConsumer consumer) {
        if (consumers.add(consumer)) {
            consumer.onBeaconServiceConnect();
        }
    }

    /** When the last consumer leaves, ranging stops. */
    public synchronized void unbind(BeaconConsumer consumer) {
        consumers.remove(consumer);
        if (consumers.isEmpty()) {
            rangedRegions.clear();
        }
    }

    public synchronized void addRangeNotifier(RangeNotifier notifier) {
        rangeNotifiers.add(notifier);
    }

    public synchronized void removeAllRangeNotifiers() {
        rangeNotifiers.clear();
    }

    /**
     * Ranging needs a bound consumer, as it runs in the service the consumer binds to. A region
     * with the unique id of one already ranged replaces it.
     */
    public synchronized void startRangingBeaconsInRegion(Region region) throws RemoteException {
        if (consumers.isEmpty()) {
            throw new RemoteException("The BeaconManager is not bound: call bind first");
        }
        rangedRegions.remove(region);
        rangedRegions.add(region);
    }

    /** Used by RegionBootstrap: the notifier is told when a sighting first falls in the region. */
    public synchronized void startMonitoring(Region region, BootstrapNotifier notifier) {
        monitoredRegions.put(region, notifier);
    }

    public synchronized void stopMonitoring(Region region) {
        monitoredRegions.remove(region);
        regionsInside.remove(region);
    }

    /**
     * The entry point for a run: these beacons are in sight now. Each region being ranged that
     * some of them match hands those beacons to every range notifier; each monitored region that
     * one of them matches, and that was not entered yet, is entered (didEnterRegion).
     */
    public void beaconsSighted(Beacon... beacons) {
        List<Runnable> deliveries = new ArrayList<>();
        synchronized (this) {
            for (Region region : rangedRegions) {
                List<Beacon> inRegion = new ArrayList<>();
                for (Beacon beacon : beacons) {
                    if (region.matches(beacon)) {
                        inRegion.add(beacon);
                    }
                }
                if (!inRegion.isEmpty()) {
                    for (RangeNotifier notifier : rangeNotifiers) {
                        deliveries.add(() -> notifier.didRangeBeaconsInRegion(inRegion, region));
                    }
                }
            }
            for (Map.Entry<Region, BootstrapNotifier> monitored : monitoredRegions.entrySet()) {
                Region region = monitored.getKey();
                for (Beacon beacon : beacons) {
                    if (region.matches(beacon) && regionsInside.add(region)) {
                        BootstrapNotifier notifier = monitored.getValue();
                        deliveries.add(() -> notifier.didEnterRegion(region));
                    }
                }
            }
        }
        // Delivered outside the lock: notifiers may bind, unbind or stop monitoring.
        for (Runnable delivery : deliveries) {
            delivery.run();
        }
    }
}
