package com.zalsavo.faar.service.location.d;

import com.zalsavo.faar.service.location.b_2;
import com.zalsavo.faar.service.location.c_2;
import com.zalsavo.faar.service.location.j;
import com.zalsavo.faar.service.location.k;
import com.zalsavo.faar.service.location.o;
import com.zalsavo.faar.service.location.sensors.impl.l;
import com.zalsavo.faar.service.location.sensors.impl.m;

import java.util.Collections;
import java.util.List;

/**
 * Handles scan throttle based on random sampling, distance moved,
 * signal reading and difference between scans.
 *
 */
public class r implements
		c_2,
		k {

	private static final com.gimbal.d.a log = com.gimbal.d.b.a(r.class
			.getName());

	private final com.zalsavo.faar.service.location.sensors.i scanSource;
	private final m cache;
	private final com.zalsavo.faar.service.location.sensors.impl.i sampler;
	private final com.zalsavo.faar.service.location.b.a distanceCalc;
	private final com.zalsavo.faar.service.location.sensors.e signalMeter;
	private final com.gimbal.android.util.d clock;

	private b_2 lastLocation;

	private float lastDistance = Float.MAX_VALUE;

	private long lastCheckTime;

	public r(
			com.zalsavo.faar.service.location.sensors.i scanSource,
			m scanCache,
			com.zalsavo.faar.service.location.sensors.impl.i randomSampler,
			com.zalsavo.faar.service.location.b.a distanceCalculator,
			com.zalsavo.faar.service.location.sensors.e signalMeter,
			com.gimbal.android.util.d clock) {
		this.scanSource = scanSource;
		this.cache = scanCache;
		this.sampler = randomSampler;
		this.distanceCalc = distanceCalculator;
		this.signalMeter = signalMeter;
		this.clock = clock;
	}

	@Override
	public final boolean a(com.zalsavo.faar.service.location.e.a scanResult,
										List<j> assets) {
		// Random sampling
		if (Math.random() <= sampler.a) {
			return true;
		}

		// If we have moved far and the signal reading is low, skip
		Float.valueOf(lastDistance);
		if (lastDistance > 20.0 && signalMeter.a(scanResult) < 30) {
			return true;
		}

		// Compare the current scan with the cached one; listeners are told
		// about changes, otherwise the cache is rebuilt and the scan skipped
		List currentScan = scanSource.a();
		boolean cacheRebuilt = true;
		if (!cache.b_3.isEmpty()) {
			long now = cache.d_3.a();
			long recentSince = now - 900000L;
			int changed = 0;
			for (l entry : (List<l>) currentScan) {
				l cached = cache.b_3.get(entry.a);
				if (cached != null) {
					long cachedTime = cached.c;
					if (entry.b != cached.b) {
						changed++;
						cache.b_3.put(entry.a, entry);
						Integer.valueOf(entry.b);
						continue;
					}
					if (cachedTime >= recentSince) {
						changed++;
					}
					double age = now - cachedTime;
					Double.valueOf(age / 1000.0);
				}
			}
			if (changed > 0) {
				Integer.valueOf(changed);
				synchronized (cache) {
					for (o listener : cache.c) {
						try {
							listener.a();
						} catch (Exception ex) {
							m.a.e("Listener failed {}", listener, ex);
						}
					}
				}
				cacheRebuilt = false;
			}
		}
		if (cacheRebuilt) {
			cache.e = cache.d_3.a();
			int previousSize = cache.b_3.size();
			cache.b_3.clear();
			Collections.sort(currentScan, cache.new a((byte) 0));
			int kept = m.a(currentScan);
			for (int index = 0; index < kept; index++) {
				l entry = (l) currentScan.get(index);
				cache.b_3.put(entry.a, entry);
			}
			if (cache.b_3.size() < previousSize - 2) {
				Integer.valueOf(previousSize - cache.b_3.size());
				Integer.valueOf(previousSize);
			}
			return true;
		}

		// Remember the check time once eight minutes passed since the last check or cache rebuild
		long mostRecentScan = Math.max(
				lastCheckTime,
				cache.e);
		boolean tooManySkipped = clock.a() - mostRecentScan > 480000L;
		if (tooManySkipped) {
			lastCheckTime = clock.a();
		}
		return false;
	}

	@Override
	public final void a(com.zalsavo.faar.service.location.e.a scanResult) {}

	@Override
	public final void b(com.zalsavo.faar.service.location.e.a scanResult) {}

	@Override
	public final void a(b_2 location) {
		if (location != null) {
			if (lastLocation != null) {
				lastDistance = distanceCalc.a(
						lastLocation,
						location);
			}
			lastLocation = location;
		}
	}

}
