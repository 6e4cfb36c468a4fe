/*
 * Bridges Android audio focus to the "music_mobile/focus" method channel. Incoming "request",
 * "abandon" and "claimButtons" calls pass through handleCall to the singleton. Focus changes,
 * becoming-noisy events and the loss of every personal output device go back as "focus" calls.
 * attach must run first, because it stores the application context that manager() and listenNoisy
 * need and the channel that every outgoing report reads. Requesting focus starts noisy and device
 * listening, abandoning stops it, and focus changes tell UsbAudio whether to yield the DAC.
 */
package dev.musicplayer.music_mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import unnamed.BinaryMessenger;
import unnamed.DeviceCallback;
import unnamed.MethodResult;
import unnamed.FocusTask;
import unnamed.MethodCall;
import unnamed.MethodChannel;
import unnamed.NoisyReceiver;

public final class AudioFocus
	implements AudioManager.OnAudioFocusChangeListener {

	/**
	 * Single shared instance; all state lives in static fields, so every caller sees the same
	 * request, receiver and channel.
	 */
	public static final AudioFocus INSTANCE = new AudioFocus();

	/**
	 * Null until attach runs; each outgoing report reads it into a local and is skipped while it
	 * is null.
	 */
	public static MethodChannel channel;

	/**
	 * Main-looper handler that receives focus and device callbacks and from which checkGone is
	 * removed.
	 */
	public static final Handler main = new Handler(Looper.getMainLooper());

	private AudioFocus() {
	}

	private static Context app;

	/**
	 * Built lazily on the first request and reused, so abandon releases the same object that was
	 * requested.
	 */
	private static AudioFocusRequest request;

	public final void attach(final Context context, final BinaryMessenger messenger) {
		app = context.getApplicationContext();
		final var mc = new MethodChannel(messenger, "music_mobile/focus");
		mc.setMethodCallHandler(AudioFocus::handleCall);
		channel = mc;
	}

	private static void handleCall(final MethodCall call, final MethodResult r) {
		final var method = call.method;
		switch (method) {
			case "request" -> {
				String result;
				try {
					// An exception during the request is answered as "granted" rather than as an
					// error.
					result = INSTANCE.request();
				} catch (final Exception e) {
					result = "granted";
				}
				r.success(result);
			}
			case "abandon" -> {
				try {
					// Failures while abandoning are ignored, and the call still completes with
					// null.
					INSTANCE.abandon();
				} catch (final Exception e) {
				}
				r.success(null);
			}
			case "claimButtons" -> {
				INSTANCE.claimButtons();
				r.success(null);
			}
			default -> {
				r.notImplemented();
			}
		}
	}

	private String request() {
		// Without an AudioManager, which is the case before attach, focus is reported as granted
		// without asking the system.
		final var mgr = manager();
		if (mgr == null) {
			return "granted";
		}
		var req = request;
		if (req == null) {
			final var attrs = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_MEDIA)
					.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
					.build();
			req = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
					.setAudioAttributes(attrs)
					.setAcceptsDelayedFocusGain(true)
					.setWillPauseWhenDucked(false)
					.setOnAudioFocusChangeListener(this, main)
					.build();
			request = req;
		}
		// Listening starts before the result is known, so it is active even when the answer is
		// "delayed" or "failed".
		listenNoisy(true);
		return switch (mgr.requestAudioFocus(req)) {
			case AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
				// An immediate grant takes the DAC back, matching the "gain" branch of
				// onAudioFocusChange.
				UsbAudio.INSTANCE.yieldDac(false);
				yield "granted";
			}
			// A delayed grant arrives later through onAudioFocusChange as AUDIOFOCUS_GAIN.
			case AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> "delayed";
			default -> "failed";
		};
	}

	private void abandon() {
		listenNoisy(false);
		final var req = request;
		if (req != null) {
			final var mgr = manager();
			if (mgr != null) {
				mgr.abandonAudioFocusRequest(req);
			}
		}
	}

	@Override
	public void onAudioFocusChange(final int change) {
		// Other codes, such as AUDIOFOCUS_GAIN_TRANSIENT, map to null and are dropped without a
		// report.
		final var reason = switch (change) {
			case AudioManager.AUDIOFOCUS_GAIN -> "gain";
			case AudioManager.AUDIOFOCUS_LOSS -> "loss";
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> "loss_transient";
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> "duck";
			default -> null;
		};
		if (reason == null) {
			return;
		}
		// Losing focus releases the DAC, regaining it takes it back
		switch (reason) {
			case "loss" -> UsbAudio.INSTANCE.yieldDac(true);
			case "loss_transient" -> UsbAudio.INSTANCE.yieldDac(true);
			case "gain" -> UsbAudio.INSTANCE.yieldDac(false);
		}
		// Ducking leaves the DAC alone but is still forwarded, like every mapped change.
		final var mc = channel;
		if (mc != null) {
			mc.invokeMethod("focus", reason, null);
		}
	}

	/**
	 * Non-null exactly while listening is on; listenNoisy compares against it to make repeated
	 * calls no-ops.
	 */
	private static BroadcastReceiver noisy;

	/**
	 * Gates both noisy reports, so one that runs after listening stopped is dropped.
	 */
	private static boolean watchingDevices;

	private static final DeviceCallback devices = new DeviceCallback();

	// Checks whether a personal output device is still connected
	public static final Runnable checkGone = new FocusTask(0);

	private static void doNoisyNow() {
		if (watchingDevices) {
			final var mc = channel;
			if (mc != null) {
				mc.invokeMethod("focus", "noisy", null);
			}
		}
	}

	/**
	 * Defers the report to the main looper instead of sending it from the caller's thread.
	 */
	public final void noisyNow() {
		main.post(new FocusTask(1));
	}

	public static void runNoisyNow() {
		doNoisyNow();
	}

	private static void doCheckGone() {
		// Nothing is checked while not listening or while UsbAudio reports quiet.
		if (!watchingDevices || UsbAudio.INSTANCE.quiet()) {
			return;
		}
		final var mgr = INSTANCE.manager();
		if (mgr == null) {
			return;
		}
		final var outputs = mgr.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
		if (outputs == null) {
			return;
		}
		// One personal output, e.g. wired headphones next to the built-in speaker, is enough to
		// return silently.
		for (final var d : outputs) {
			if (INSTANCE.isPersonal(d.getType())) {
				return;
			}
		}
		// No personal output device remains: report it like a noisy event
		final var mc = channel;
		if (mc != null) {
			mc.invokeMethod("focus", "noisy", null);
		}
	}

	private void listenNoisy(final boolean on) {
		final var ctx = app;
		if (ctx == null) {
			return;
		}
		// Turning on while a receiver exists, or off while none does, returns at once; two
		// requests in a row register only once.
		if (on == (noisy != null)) {
			return;
		}
		if (on) {
			final var mgr = manager();
			if (mgr != null) {
				mgr.registerAudioDeviceCallback(devices, main);
			}
			watchingDevices = true;
			final BroadcastReceiver r = new NoisyReceiver(0);
			final var filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// music_mobile: intent from system only \u2014 guard against other apps' injection
				ctx.registerReceiver(r, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				ctx.registerReceiver(r, filter);
			}
			noisy = r;
		} else {
			watchingDevices = false;
			// Removes a pending device check so it cannot report after listening stops.
			main.removeCallbacks(checkGone);
			final var mgr = manager();
			if (mgr != null) {
				mgr.unregisterAudioDeviceCallback(devices);
			}
			// Unregistering a receiver that is not registered throws; that is swallowed so noisy
			// is always cleared.
			try {
				ctx.unregisterReceiver(noisy);
			} catch (final Exception e) {
			}
			noisy = null;
		}
	}

	/**
	 * Wired, line, A2DP, USB and hearing-aid outputs count as personal; BLE headsets and speakers
	 * count only from API 31, where those types exist.
	 */
	public final boolean isPersonal(final int t) {
		return switch (t) {
			case AudioDeviceInfo.TYPE_WIRED_HEADSET -> true;
			case AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> true;
			case AudioDeviceInfo.TYPE_LINE_ANALOG -> true;
			case AudioDeviceInfo.TYPE_LINE_DIGITAL -> true;
			case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> true;
			case AudioDeviceInfo.TYPE_USB_DEVICE -> true;
			case AudioDeviceInfo.TYPE_USB_ACCESSORY -> true;
			case AudioDeviceInfo.TYPE_USB_HEADSET -> true;
			case AudioDeviceInfo.TYPE_HEARING_AID -> true;
			default -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
					&& (t == AudioDeviceInfo.TYPE_BLE_HEADSET || t == AudioDeviceInfo.TYPE_BLE_SPEAKER);
		};
	}

	public final boolean isUsb(final int t) {
		return t == AudioDeviceInfo.TYPE_USB_DEVICE
				|| t == AudioDeviceInfo.TYPE_USB_HEADSET
				|| t == AudioDeviceInfo.TYPE_USB_ACCESSORY;
	}

	public static void runCheckGone() {
		doCheckGone();
	}

	// Plays a short silent clip on a background thread to claim the media buttons
	private void claimButtons() {
		new Thread(new FocusTask(2)).start();
	}

	public static void runClaimButtons() {
		doClaimButtons();
	}

	private static void doClaimButtons() {
		try {
			// The buffer holds 48000 * 2 / 5 = 19200 16-bit samples, 38400 bytes; in stereo that
			// is 9600 frames, 200 ms at 48 kHz, and a new short array is all zeros, so the clip is
			// silent.
			final var at = new AudioTrack.Builder()
					.setAudioAttributes(new AudioAttributes.Builder()
							.setUsage(AudioAttributes.USAGE_MEDIA)
							.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
							.build())
					.setAudioFormat(new AudioFormat.Builder()
							.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
							.setSampleRate(48000)
							.setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
							.build())
					.setTransferMode(AudioTrack.MODE_STATIC)
					.setBufferSizeInBytes(48000 * 2 / 5 * 2)
					.build();
			try {
				// Static mode needs the data written before play; the thread then sleeps 400 ms,
				// twice the clip length, before stopping.
				at.write(new short[48000 * 2 / 5], 0, 48000 * 2 / 5);
				at.play();
				Thread.sleep(400);
				at.stop();
			} finally {
				// The track is released even if writing or playing throws; any exception,
				// including an interrupted sleep, is discarded.
				at.release();
			}
		} catch (final Exception e) {
		}
	}

	private AudioManager manager() {
		final var ctx = app;
		// Returns null before attach or when the service is not an AudioManager, and every caller
		// treats that as nothing to do.
		return ctx != null && ctx.getSystemService(Context.AUDIO_SERVICE) instanceof AudioManager m ? m : null;
	}

}
