/*
 * Plays short sound cues from raw resources for chat events, through the shared MediaPlayerHelper
 * instance, plus a short vibration pulse. Each short cue first reads the app-wide tone switch from
 * PreferencesToolkits. When the switch is off nothing plays, and the caller's listener is never
 * handed to the player. The two calling cues skip that check and loop. They return the player they
 * started, so the caller decides when it stops. Every cue wraps the caller's listener in an
 * anonymous one that passes the completion through unchanged.
 */
package com.alrera.im.push.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Vibrator;

import com.alrera.im.push.R;

/**
 * 提示声音 及振动
 */
public class PromtHelper {

	/**
	 * 对方不在线  前往积分
	 * @param context
	 * @param onCompletionListener
     */
	public static void toJifenPromt(Context context, final OnCompletionListener onCompletionListener){
		// When the app-wide tone is switched off (it defaults to on), the whole call is skipped
		// and no completion is ever reported.
		if (PreferencesToolkits.isAPPMsgToneOpen(context)) {
			MediaPlayerHelper.getInstance(context).play(
					R.raw.audio_tojifen,
					new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							// Calls the caller's listener directly, so callers must pass a
							// non-null one.
							onCompletionListener.onCompletion(mp);
						}
					});
		}
	}


	/**
	 * 录音中
	 * @param context
	 * @param onCompletionListener
     */
	public static void voiceRecordingPromt(Context context, final OnCompletionListener onCompletionListener){
		// Same tone-switch gate as the other short cues; only the raw resource differs.
		if (PreferencesToolkits.isAPPMsgToneOpen(context)) {
			MediaPlayerHelper.getInstance(context).play(
					R.raw.audio_voice_recording,
					new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							onCompletionListener.onCompletion(mp);
						}
					});
		}
	}



	/**
	 * 发送声音
	 * @param context
	 * @param onCompletionListener
     */
	public static void voiceSendPromt(Context context, final OnCompletionListener onCompletionListener){
		if (PreferencesToolkits.isAPPMsgToneOpen(context)) {
			MediaPlayerHelper.getInstance(context).play(
					R.raw.audio_voice_send,
					new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							onCompletionListener.onCompletion(mp);
						}
					});
		}
	}


	/**
	 * 停止声音
	 * @param context
	 * @param onCompletionListener
     */
	public static void voiceStopedPromt(Context context, final OnCompletionListener onCompletionListener){
		if (PreferencesToolkits.isAPPMsgToneOpen(context)) {
			MediaPlayerHelper.getInstance(context).play(
					R.raw.audio_voice_stoped,
					new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							onCompletionListener.onCompletion(mp);
						}
					});
		}
	}

	/**
	 * 添加好友成功
	 * @param context
	 * @param onCompletionListener
     */
	public static void newFriendAddSucessPromt(Context context, final OnCompletionListener onCompletionListener){
		// Gated on the same app-wide switch; a per-group switch is not consulted here.
		if (PreferencesToolkits.isAPPMsgToneOpen(context)) {
			MediaPlayerHelper.getInstance(context).play(
					R.raw.audio_new_friend_add_sucess,
					new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							onCompletionListener.onCompletion(mp);
						}
					});
		}
	}



	/**
	 * 叮咚提示音
	 * @param context
	 * @param onCompletionListener
     */
	public static void tixintPromt(Context context, final OnCompletionListener onCompletionListener){
		if (PreferencesToolkits.isAPPMsgToneOpen(context)) {
			MediaPlayerHelper.getInstance(context).play(
					R.raw.audio_prompt,
					new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							onCompletionListener.onCompletion(mp);
						}
					});
		}
	}



	/**
	 * 消息提示音
	 * @param context
	 * @param onCompletionListener
     */
	public static void  messagePromt(Context context, final OnCompletionListener onCompletionListener){
		// The incoming-message cue reads only the app-wide switch; any per-group check has to
		// happen before calling this.
		if (PreferencesToolkits.isAPPMsgToneOpen(context)) {
			MediaPlayerHelper.getInstance(context).play(
					R.raw.audio_msg,
					new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							onCompletionListener.onCompletion(mp);
						}
					});
		}
	}




	/**
	 * 播放结束
	 * @param context
	 * @param onCompletionListener
     */
	public static void playendPromt(Context context, final OnCompletionListener onCompletionListener){
		if (PreferencesToolkits.isAPPMsgToneOpen(context)) {
			MediaPlayerHelper.getInstance(context).play(
					R.raw.audio_playend,
					new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							onCompletionListener.onCompletion(mp);
						}
					});
		}
	}


	/**
	 * 拨打电话
	 * @param context
	 * @param onCompletionListener
     * @return
     */
	public static MediaPlayer callingPromt(Context context,  final OnCompletionListener onCompletionListener){
		// Unlike the short cues, this ignores the tone switch, so the calling tone plays even when
		// message tones are off.
		MediaPlayer mPlayer = MediaPlayerHelper.getInstance(context).createMediaPlayer(
				R.raw.audio_calling,
				new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						onCompletionListener.onCompletion(mp);
					}
				});
		// With looping on, the player restarts at the end instead of completing, so the returned
		// player has to be stopped by the caller.
		mPlayer.setLooping(true);
		mPlayer.start();
		return mPlayer;
	}


	/**
	 * 被电话中
	 * @param context
	 * @param onCompletionListener
     * @return
     */
	public static MediaPlayer calling2Promt(Context context,  final OnCompletionListener onCompletionListener){
		// Same looping pattern as the outgoing call tone, with a different raw resource. It also
		// plays regardless of the tone switch.
		MediaPlayer mPlayer = MediaPlayerHelper.getInstance(context).createMediaPlayer(
				R.raw.audio_calling2,
				new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						onCompletionListener.onCompletion(mp);
					}
				});
		mPlayer.setLooping(true);
		mPlayer.start();
		return mPlayer;
	}


	/**
	 * 急促的叮咚提示音
	 * @param context
	 * @param onCompletionListener
     */
	public static void rapidDidongdidongdiPromt(Context context, final OnCompletionListener onCompletionListener){
		if (PreferencesToolkits.isAPPMsgToneOpen(context)) {
			MediaPlayerHelper.getInstance(context).play(
					R.raw.audio_rapid_didongdidongdi,
					new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							onCompletionListener.onCompletion(mp);
						}
					});
		}
	}



	/**
	 * 脉冲短振动
	 */
	public static void showVibrator(Context context){
		// Vibrating requires the app to hold the VIBRATE permission.
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// A single pulse of 90 milliseconds.
		vibrator.vibrate(90);
	}
}
