package com.samsung.nms.sound;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Plays the alarm sounds of the client. The audible list maps keys to sound files under the
 * prefix: severities (1 critical, 2 major, 3 minor, 4 warning) in grade mode, alarm codes
 * otherwise. A sound repeats `repeat` times (0 or less: until stopped). Muted, nothing plays;
 * with no interception a sound that is playing is not cut off by another.
 * The policy is kept for the callers: 1 sounds the level of the whole network, 2 each alarm
 * (then single alarm codes can be inhibited).
 */
public class SoundController {

    private static SoundController instance = null;

    private String prefix = "";
    private int policy = 0;
    private boolean mute = false;
    private boolean grade = true;
    private boolean noInterception = false;
    private int repeat = 1;
    private Map audibleFiles = new HashMap();
    private List inhibitCodes = new ArrayList();

    private Clip clip = null;

    public static synchronized SoundController getInstance() {
        if (instance == null)
            instance = new SoundController();
        return instance;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }

    public int getPolicy() {
        return policy;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (mute)
            stop();
    }

    public boolean isMute() {
        return mute;
    }

    public void setGrade(boolean grade) {
        this.grade = grade;
    }

    public boolean isGrade() {
        return grade;
    }

    public void setNoInterception(boolean noInterception) {
        this.noInterception = noInterception;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    /** ids and files are parallel comma-separated lists, e.g. "1,2" and "/sound/cri.wav,/sound/maj.wav". */
    public void setAudibleList(String ids, String files) {
        audibleFiles.clear();
        if (ids == null || files == null)
            return;
        String[] id = ids.split(",");
        String[] file = files.split(",");
        for (int i = 0; i < id.length && i < file.length; i++)
            audibleFiles.put(id[i].trim(), file[i].trim());
    }

    /** A comma-separated list of alarm codes that do not sound. */
    public void setInhibitCodes(String codes) {
        inhibitCodes = new ArrayList();
        if (codes == null)
            return;
        String[] code = codes.split(",");
        for (int i = 0; i < code.length; i++)
            if (code[i].trim().length() > 0)
                inhibitCodes.add(code[i].trim());
    }

    public List getInhibitCodes() {
        return inhibitCodes;
    }

    /** Grade mode: the severity has a sound and the alarm code is not inhibited. */
    public boolean isValidKey(int severity, String alarmId) {
        return audibleFiles.containsKey(String.valueOf(severity)) && !inhibitCodes.contains(alarmId);
    }

    public boolean isValidKey(String alarmId) {
        return alarmId != null && audibleFiles.containsKey(alarmId) && !inhibitCodes.contains(alarmId);
    }

    public void play(int severity) {
        playFile((String) audibleFiles.get(String.valueOf(severity)));
    }

    /** The sound of the alarm code; null silences. */
    public void play(String alarmId) {
        if (alarmId == null)
            stop();
        else
            playFile((String) audibleFiles.get(alarmId));
    }

    private synchronized void playFile(String file) {
        if (mute || file == null)
            return;
        if (noInterception && clip != null && clip.isRunning())
            return;
        stop();
        try {
            clip = AudioSystem.getClip();
            AudioInputStream in = AudioSystem.getAudioInputStream(new URL(prefix + file));
            try {
                clip.open(in);
            } finally {
                in.close();
            }
            clip.loop(repeat <= 0 ? Clip.LOOP_CONTINUOUSLY : repeat - 1);
        } catch (Exception e) {
            System.out.println("[SoundController] can't play " + prefix + file + " : " + e);
            clip = null;
        }
    }

    public synchronized void stop() {
        if (clip != null) {
            clip.stop();
            clip.close();
            clip = null;
        }
    }

    public void close() {
        stop();
        audibleFiles.clear();
    }
}
