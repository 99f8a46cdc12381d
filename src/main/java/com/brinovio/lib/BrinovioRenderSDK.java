/*
 * Wraps a native rendering library behind one process-wide object that gates every native call on
 * a license check. initBrinovioRenderSDK loads the library once, registers a native callback whose
 * events arrive as Handler messages, and checks the app key against the package name. It then
 * posts collected firmware info to a license server, whose reply can revoke rights or supply an
 * adaptation type. The render* methods forward to static native functions only while hasRights is
 * true, and several queue usage records that a background HandlerThread uploads in batches.
 * SDKHandlerCallback passes native events on to the two registered SDK callbacks.
 */
package com.brinovio.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.brinovio.dao.BrinovioCenterRange;
import com.brinovio.dao.BrinovioDynamicDetectio;
import com.brinovio.dao.BrinovioPanoramaCoordinate;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only one instance exists per process, created lazily by getInstace; every field below belongs to
 * it, and the package-private render* methods are how other classes in the package reach the
 * native renderer.
 */
public class BrinovioRenderSDK {

    /**
     * Created under mWeakLock in getInstace and never reset by any code here.
     */
    private static BrinovioRenderSDK instance;
    /**
     * Set only after the one-time native setup finishes; if loading the library throws, it stays
     * false and the next init call retries the whole setup.
     */
    private Boolean hasInit = false;
    /**
     * The class object serves as the monitor, so getInstace and initBrinovioRenderSDK contend for
     * the same lock.
     */
    private static final Object mWeakLock = BrinovioRenderSDK.class;
    /**
     * Bound to handlerThread's looper, so the action-list work and the native events routed by
     * registerCallback all run one at a time on that thread.
     */
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Primary listener from initBrinovioRenderSDK; it alone hears auth results, template failures
     * and key expiry, and it is notified before the extra listener for native events.
     */
    private BrinovioSDKCallback brinovioSDKCallback;
    /**
     * Extra listener from setBrinovioRenderSDKCallback; it only ever receives the native events
     * dispatched in SDKHandlerCallback.
     */
    private BrinovioSDKCallback brinovioSDKCallbackExt;
    /**
     * Gate for every native call: true only after authAppKey accepts the key, and cleared by a
     * failed re-init or by disableRights. Since init loads the library before authenticating, true
     * also means the native functions are linked.
     */
    private Boolean hasRights = false;
    // -1 until a local or server-side adaptation type is known
    private Integer adationType = -1;
    /**
     * Last resolution recorded by the two frame upload methods; -1 means no frame has been
     * recorded yet.
     */
    private int videoWidth = -1;
    private int videoHeight = -1;
    /**
     * Pending usage records, appended on the handler thread and uploaded whole once 30 or more are
     * held; only an action reply with code 0 clears it.
     */
    private CopyOnWriteArrayList<JSONObject> actionList = new CopyOnWriteArrayList<>();
    /**
     * Replaced by every init call and passed to the firmware collector for the license request.
     */
    private String appKey;

    /**
     * Static and volatile, so it survives across instances and is seen by all threads; the load
     * itself only runs inside the locked init, so it cannot run twice at once.
     */
    private static volatile boolean mIsLibLoaded;

    /**
     * Thin indirection over System.loadLibrary; link and security errors reach the caller
     * unchanged.
     */
    private static final BrinovioLibLoader sLocalLibLoader = new BrinovioLibLoader() {
        @Override
        public void loadLibrary(final String libName) throws UnsatisfiedLinkError, SecurityException {
            System.loadLibrary(libName);
        }
    };

    /**
     * Static but assigned in the constructor, so it is null until the singleton exists; it is used
     * only to parse the license deadline.
     */
    private static SimpleDateFormat simpleDateFormat;

    /**
     * The thread must be started before getLooper is called, since HandlerThread.getLooper returns
     * null for a thread that is not alive.
     */
    private BrinovioRenderSDK() {
        handlerThread = new HandlerThread(BrinovioRenderSDK.class.getName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new SDKHandlerCallback());
        // The pattern has to match the deadline text in the license reply exactly, or parsing
        // throws and the deadline check is skipped.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh", "CN"));
    }

    /**
     * Loads the eapilrender library at most once; if System.loadLibrary throws, the flag stays
     * false and the error propagates out of initBrinovioRenderSDK.
     */
    private static void loadLibrariesOnce() {
        if (!mIsLibLoaded) {
            sLocalLibLoader.loadLibrary("eapilrender");
            mIsLibLoaded = true;
        }
    }

    /**
     * Sets or replaces the extra listener, with null removing it; it can be called before or after
     * init and does not affect authorization.
     */
    public void setBrinovioRenderSDKCallback(BrinovioSDKCallback brinovioSDKCallback) {
        this.brinovioSDKCallbackExt = brinovioSDKCallback;
    }

    /**
     * Each call replaces the primary callback and app key and repeats the key check and the server
     * request, while native setup runs only on the first call. onAuthSuccess and onAuthFailed fire
     * on the caller's thread while mWeakLock is still held.
     */
    public void initBrinovioRenderSDK(Context context, String appKey, BrinovioSDKCallback brinovioSDKCallback) {
        synchronized (mWeakLock) {
            this.brinovioSDKCallback = brinovioSDKCallback;
            this.appKey = appKey;
            // Native loading, callback registration and the local model check happen once. This
            // keeps the handler from being added to BrinovioCallback again on repeated init.
            if (!hasInit) {
                loadLibrariesOnce();
                registerCallback();
                adaptionLocalDeviceType();
                hasInit = true;
            }
            // A failed check on a later call withdraws rights granted earlier, turning every
            // render* wrapper into a no-op.
            if (authAppKey(context, this.appKey)) {
                hasRights = true;
                if (this.brinovioSDKCallback != null) {
                    this.brinovioSDKCallback.onAuthSuccess();
                }
                // Made only for an accepted key; the reply, handled in BrinovioHttpCallback, can
                // still revoke rights afterwards.
                authUserPermission(context);
            } else {
                hasRights = false;
                if (this.brinovioSDKCallback != null) {
                    this.brinovioSDKCallback.onAuthFailed();
                }
            }
        }
    }

    /**
     * Accepts the key when the second ':'-separated field of the decoded text equals the package
     * name: a decoded value like id:com.example.app:extra matches the app com.example.app. A null
     * decode fails, and text without ':' throws on split[1], which the catch turns into false.
     */
    private boolean authAppKey(Context context, String appKey) {
        String aesDecode = BrinovioAesUtils.aesDecode(appKey);
        if (aesDecode == null) {
            return false;
        }
        try {
            String[] split = aesDecode.split(":");
            String pkg = context.getPackageName();
            if (pkg.equals(split[1]))
                return true;
        } catch (Exception exception) {
            return false;
        }
        return false;
    }

    //注册回调
    private void registerCallback() {
        // The native side reports through the BrinovioCallback singleton. Adding this handler routes
        // those events into SDKHandlerCallback.
        brinovio_native_EpRegisterCallback(BrinovioCallback.getInstance());
        BrinovioCallback.getInstance().addHandler(handler);
    }

    //设备信息采集鉴权
    private void authUserPermission(Context context) {
        // Both early returns leave rights as they are, so an accepted key stays usable when
        // firmware info cannot be collected or serialized.
        BrinovioUserInfoDao infoDao = BrinovioFirmwareUtils.collectFirmwareInfo(context, appKey);
        if (infoDao == null)
            return;
        String s = BrinovioFirmwareUtils.castToJson(infoDao);
        if (s == null)
            return;
        // The "AuthiPermission" tag routes the reply to the deadline check in BrinovioHttpCallback.
        HttpUtils httpUtil = HttpUtils.getHttpUtil("https://license.vendor.example:7080/AccessCenter/sdk/licenseVerify", s, new BrinovioHttpCallback(), "AuthiPermission", context);
        httpUtil.httpPost();
    }

    //行为上传
    private void uploadActions(Context context, String actions) {
        // The tag equals the path, and BrinovioHttpCallback switches on it to clear the queue. Saved
        // cookies are sent, or an empty Cookie header when none were saved.
        HttpUtils httpUtil = HttpUtils.getHttpUtil("https://license.vendor.example:7080/AccessCenter/sdk/action", actions, new BrinovioHttpCallback(), "/AccessCenter/sdk/action", context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("EPCookies", Context.MODE_PRIVATE);
        String cookies = sharedPreferences.getString("BrinovioCookie", "");
        httpUtil.addHeader("Cookie", cookies);
        httpUtil.httpPost();
    }

    /**
     * Returns -1 without rights; otherwise returns the native ID and applies the current
     * adaptation type to it at once. That type may still be -1 here, and a value that arrives
     * later reaches this renderer only through renderSetAdaptationType.
     */
    int createBrinovioRender(boolean isDynamicLoading) {
        int sequenceID = -1;
        if (hasRights) {
            sequenceID = brinovio_native_EpRendererCreate(isDynamicLoading);
            brinovio_native_EpSetAdaptationType(adationType, sequenceID);
        }
        return sequenceID;
    }

    /**
     * Without rights nothing is released, so a renderer created before disableRights is no longer
     * destroyed through this method.
     */
    void destroyRender(int sequenceID) {
        if (hasRights) {
            brinovio_native_EpRendererDestroy(sequenceID);
        }
    }

    /**
     * Callers receive the same object for the whole process; the first caller also starts the
     * handler thread through the constructor.
     */
    public static BrinovioRenderSDK getInstace() {
        synchronized (mWeakLock) {
            if (instance == null) {
                instance = new BrinovioRenderSDK();
            }
        }
        return instance;
    }

    /**
     * Loads the template and reports it to the server as a template action whose eid is the given
     * key. A null path or a null or empty key calls onLoadTemplateFailed; without rights nothing
     * happens at all, unlike the two-argument overload.
     */
    void setVideoType(Context context, int sequenceID, String appKey, String filePath) {
        if (hasRights) {
            if (filePath != null && appKey != null && !appKey.isEmpty()) {
                brinovio_native_EpLoadTemplate(filePath, 2, sequenceID);
                uploadTemplate(context, appKey, filePath);
            } else {
                if (brinovioSDKCallback != null)
                    brinovioSDKCallback.onLoadTemplateFailed();
            }
        }
    }

    /**
     * Same native load without any server report; here a missing right also triggers
     * onLoadTemplateFailed.
     */
    void setVideoType(String filePath, int sequenceID) {
        if (hasRights) {
            if (filePath == null) {
                if (brinovioSDKCallback != null)
                    brinovioSDKCallback.onLoadTemplateFailed();
            } else {
                brinovio_native_EpLoadTemplate(filePath, 2, sequenceID);
            }
        } else {
            if (brinovioSDKCallback != null)
                brinovioSDKCallback.onLoadTemplateFailed();
        }

    }

    /**
     * Asks the server for an adaptation type keyed by the URL-encoded concatenation of model,
     * release and SDK level, so model X1, release 10 and level 29 give X11029. It runs only while
     * the type is still -1, so a local model match found earlier skips the request; it also queues
     * an initRender action.
     */
    private void adaptionDeviceType(Context context) {
        if (hasRights && adationType == -1) {
            String model = Build.MODEL;
            String release = Build.VERSION.RELEASE;
            int sdkInt = Build.VERSION.SDK_INT;
            String encode = null;
            try {
                encode = URLEncoder.encode(model + release + sdkInt, "UTF-8");
                HttpUtils httpUtil = HttpUtils.getHttpUtil("https://license.vendor.example:7080/AccessCenter/sdk/adaptor/" + encode, null, new BrinovioHttpCallback(), "AuthAdaption", context);
                SharedPreferences sharedPreferences = context.getSharedPreferences("EPCookies", Context.MODE_PRIVATE);
                String cookies = sharedPreferences.getString("BrinovioCookie", "");
                httpUtil.addHeader("Cookie", cookies);
                httpUtil.httpGet();
                addActionType(context, "initRender", "");
            } catch (UnsupportedEncodingException e) {
            }
        }
    }

    /**
     * Posted to the handler thread during the first init, so the model check runs later than the
     * call; a listed model sets type 0, otherwise -1 remains for the server query.
     */
    private void adaptionLocalDeviceType() {
        if (handler != null && handlerThread != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String model = Build.MODEL;
                    if (Arrays.asList(BrinovioLocalDeviceType.localDeviceType).contains(model)) {
                        adationType = 0;
                    }
                }
            });
        }
    }

    /**
     * Sends a one-element array at once from the handler thread instead of adding to actionList,
     * so template reports bypass the 30-record batching. startTime is epoch milliseconds as a
     * string and endTime is left empty.
     */
    private void uploadTemplate(final Context applicationContext, final String appKey, final String filePath) {
        if (hasRights && handlerThread != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("action", "template");
                        jsonObject.put("eid", appKey);
                        jsonObject.put("startTime", String.valueOf(System.currentTimeMillis()));
                        jsonObject.put("endTime", "");
                        jsonObject.put("content", filePath);
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(jsonObject);
                        uploadActions(applicationContext, jsonArray.toString());
                    } catch (JSONException e) {

                    }
                }
            });
        }
    }

    /**
     * Uses two separate posts: the first appends a record with an empty eid, and the second,
     * queued only when the size check passes, uploads the whole list.
     */
    private void addActionType(final Context applicationContext, final String action, final String content) {
        if (handlerThread != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("action", action);
                        jsonObject.put("eid", "");
                        jsonObject.put("startTime", String.valueOf(System.currentTimeMillis()));
                        jsonObject.put("endTime", "");
                        jsonObject.put("content", content);
                        actionList.add(jsonObject);
                    } catch (JSONException e) {

                    }
                }
            });
        }
        // The size is read on the calling thread, so it may not count the record posted just above
        // yet; the upload runnable is queued behind that append on the same looper and so includes
        // it. Until a success reply clears the list, every further call made while 30 or more
        // records are pending queues another upload of all of them.
        if (actionList.size() >= 30 && handlerThread != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    JSONArray jsonArray = new JSONArray();
                    // The list is read when the runnable runs, so records appended between the
                    // size check and now are sent as well.
                    for (int i = 0; i < actionList.size(); i++) {
                        jsonArray.put(actionList.get(i));
                    }
                    uploadActions(applicationContext, jsonArray.toString());
                }
            });
        }
    }

    void renderButtonDown(int sequenceID, int x, int y) {
        if (hasRights)
            brinovio_native_EpOnLButtonDown(sequenceID, x, y);
    }

    void renderButtonUp(int sequenceID) {
        if (hasRights)
            brinovio_native_EpOnLButtonUp(sequenceID);
    }

    void renderButtonMove(int sequenceID, int x, int y) {
        if (hasRights)
            brinovio_native_EpOnMouseMove(sequenceID, x, y);
    }

    void renderButtonScale(short scale, int sequenceID) {
        if (hasRights)
            brinovio_native_EpOnMouseWheel(scale, sequenceID);
    }

    void renderRotateVR(float yaw, float pitch, float roll, int sequenceID) {
        if (hasRights)
            brinovio_native_EpSetRotateVR(yaw, pitch, roll, sequenceID);
    }

    /**
     * A null path returns without a native call or an action record; otherwise every call records
     * a snapshootScreen action.
     */
    void renderSaveScreenShot(Context context, String savePath, int sequenceID, boolean isTakeSurface) throws NullPointerException {
        if (hasRights) {
            if (savePath == null)
                return;
            brinovio_native_EpSaveScreenImage(savePath, sequenceID, isTakeSurface);
            addActionType(context, "snapshootScreen", "");
        }
    }

    /**
     * Passes an empty path rather than null to the same native call and records the same
     * snapshootScreen action.
     */
    void renderGetScreenShotWithOutSave(Context context, int sequenceID, boolean isTakeSurface) {
        if (hasRights) {
            brinovio_native_EpSaveScreenImage("", sequenceID, isTakeSurface);
            addActionType(context, "snapshootScreen", "");
        }
    }

    /**
     * Each player-type setter pairs a native type code with a renderModel action: 0 with ball
     * here, and below 7 with threescreen, 5 with twoscreen, 6 with fourscreen, 1 with small plant,
     * 2 with wide screen and 8 with cylinder.
     */
    void renderBallType(Context context, int sequenceID) {
        if (hasRights) {
            brinovio_native_EpSetPlayerType(0, sequenceID);
            addActionType(context, "renderModel", "ball");
        }
    }

    void renderThreeScreenType(Context context, int sequenceID) {
        if (hasRights) {
            brinovio_native_EpSetPlayerType(7, sequenceID);
            addActionType(context, "renderModel", "threescreen");
        }
    }

    void renderTwoScreenType(Context context, int sequenceID) {
        if (hasRights) {
            brinovio_native_EpSetPlayerType(5, sequenceID);
            addActionType(context, "renderModel", "twoscreen");
        }
    }

    void renderFourScreenType(Context context, int sequenceID) {
        if (hasRights) {
            brinovio_native_EpSetPlayerType(6, sequenceID);
            addActionType(context, "renderModel", "fourscreen");
        }
    }

    void renderSmallPlant(Context context, int sequenceID) {
        if (hasRights) {
            brinovio_native_EpSetPlayerType(1, sequenceID);
            addActionType(context, "renderModel", "small plant");
        }
    }

    void renderWideScreen(Context context, int sequenceID) {
        if (hasRights) {
            brinovio_native_EpSetPlayerType(2, sequenceID);
            addActionType(context, "renderModel", "wide screen");
        }
    }

    /**
     * Sets type 3 without recording an action, as renderMixThreeScreenType does with type 9.
     */
    void renderVR(Context context, int sequenceID) {
        if (hasRights) {
            brinovio_native_EpSetPlayerType(3, sequenceID);
        }
    }

    void renderMixThreeScreenType(Context context, int sequenceID) {
        if (hasRights) {
            brinovio_native_EpSetPlayerType(9, sequenceID);
        }
    }

    /**
     * requireNonNull throws before any native call; the frame itself is forwarded on every call,
     * while the action is recorded only on a size change.
     */
    void renderTranslateYUVData(Context context, byte[] data, int width, int height, int sequenceID) throws NullPointerException {
        if (hasRights) {
            Objects.requireNonNull(data);
            brinovio_native_EpTranslateVideoData(data, width, height, sequenceID);
            // Both dimensions must differ from the stored ones: starting from -1 by -1, a first
            // 1920 by 1080 frame stores and logs 1920:1080, and a later 1920 by 960 frame changes
            // neither field.
            if (width != videoWidth && height != videoHeight) {
                videoWidth = width;
                videoHeight = height;
                addActionType(context, "renderResolution", String.valueOf(videoWidth) + ":" + String.valueOf(videoHeight));
            }
        }
    }

    /**
     * Shares videoWidth and videoHeight with the YUV path, so switching between the two formats at
     * the same size records nothing.
     */
    void renderTranslateRGBAData(Context context, byte[] data, int width, int height, int sequenceID) throws NullPointerException {
        if (hasRights) {
            Objects.requireNonNull(data);
            brinovio_native_EpTranslateRGBAData(data, width, height, sequenceID);
            if (width != videoWidth && height != videoHeight) {
                videoWidth = width;
                videoHeight = height;
                addActionType(context, "renderResolution", String.valueOf(videoWidth) + ":" + String.valueOf(videoHeight));
            }
        }
    }

    void renderSetBallPosRange(float width, float height, float high, int sequenceID) {
        if (hasRights)
            brinovio_native_EpSetBallPosRange(width, height, high, sequenceID);
    }

    /**
     * Re-applies the stored type, which carries a value received from the server after the
     * renderer was created.
     */
    void renderSetAdaptationType(int sequenceID) {
        renderSetAdaptationType(adationType, sequenceID);
    }

    /**
     * Private overload that lets the public one pass the shared field; the rights check sits here
     * so both paths keep it.
     */
    private void renderSetAdaptationType(int type, int sequenceID) {
        if (hasRights)
            brinovio_native_EpSetAdaptationType(type, sequenceID);
    }

    void renderSetSurfaceViewSize(int width, int height, int sequenceID) {
        if (hasRights)
            brinovio_native_EpSetWindowSize(width, height, sequenceID);
    }


    void renderResetPlayerState(int sequenceID) {
        if (hasRights)
            brinovio_native_EpResetPlayerState(sequenceID);
    }

    void renderInitOpenGL(int sequenceID) {
        if (hasRights)
            brinovio_native_EpInitOpenGL(sequenceID);
    }

    /**
     * Resets the player state right after the GL teardown within the same call, so both happen
     * together under one rights check.
     */
    void renderUnInitOpenGL(int sequenceID) {
        if (hasRights) {
            brinovio_native_EpUnitOpenGL(sequenceID);
            brinovio_native_EpResetPlayerState(sequenceID);
        }
    }

    void renderData(int sequenceID) {
        if (hasRights)
            brinovio_native_EpRender(sequenceID);
    }

    void renderTranslateTextureForMediaplayer(int textureID, int format, int sequenceID) {
        if (hasRights)
            brinovio_native_EpTranslateTextureForMediaplayer(textureID, format, sequenceID);
    }

    void renderIsShowLogo(int sequenceID, boolean isShow) {
        if (hasRights)
            brinovio_native_EpSetLogoVisible(sequenceID, isShow);
    }

    void renderInitCameraAttribute(int sequenceID, float near, float far, float fov) {
        if (hasRights)
            brinovio_native_EpInitCameraAttribute(near, far, fov, sequenceID);
    }

    void renderSetDynamicDetectionVisible(int sequenceID, boolean isVisible) {
        if (hasRights)
            brinovio_native_EpSetDynamicDetectionVisible(sequenceID, isVisible);
    }

    void renderSetBallPosRangeType(int sequenceID, int sphertype, float x, float y, float z) {
        if (hasRights)
            brinovio_native_EpSetBallPosRangeType(sphertype, x, y, z, sequenceID);
    }

    void renderSetDynamicDetectionColor(int sequenceID, float red, float green, float blue) {
        if (hasRights)
            brinovio_native_EpSetDynamicDetectionColor(sequenceID, red, green, blue);
    }

    void renderSetDynamicDetectionWidth(int sequenceID, float width) {
        if (hasRights)
            brinovio_native_EpSetDynamicDetectionWidth(sequenceID, width);
    }

    void renderUpdateDynamicDetection(int sequenceID, BrinovioDynamicDetectio[] detectios) {
        if (hasRights)
            brinovio_native_EpUpdateDynamicDetection(sequenceID, detectios);
    }

    void renderSetRotateVROffset(int sequenceID, float yaw, float pitch, float roll) {
        if (hasRights)
            brinovio_native_EpSetRotateVROffset(yaw, pitch, roll, sequenceID);
    }

    void renderSetSplitScreenLinkage(int sequenceID, int ballID, boolean isTahefect) {
        if (hasRights)
            brinovio_native_EpSetSplitScreenLinkage(ballID, isTahefect, sequenceID);
    }

    void renderSetCanZoom(int sequenceID, int ballID, boolean isTahefect) {
        if (hasRights)
            brinovio_native_EpSetCanZoom(ballID, isTahefect, sequenceID);

    }

    void renderSetVRCanMove(int sequenceID, boolean isTahefect) {
        if (hasRights)
            brinovio_native_EpSetVRCanMove(isTahefect, sequenceID);
    }

    void renderSetModeOrientations(int sequenceID, int mode, int orientations) {
        if (hasRights)
            brinovio_native_EpSetRotateScreenMode(mode, orientations, sequenceID);
    }

    /**
     * The object and array getters here return null without rights, so callers must handle null
     * even when the native side always answers.
     */
    BrinovioPanoramaCoordinate renderDoubleBallToPanorama(int sequenceID, double local_x, double local_y) {
        if (hasRights)
            return brinovio_native_EpDoubleBallToPanorama(local_x, local_y, sequenceID);
        return null;
    }

    BrinovioCenterRange[] renderGetCenterAndRange(int sequenceID) {
        if (hasRights)
            return brinovio_native_EpGetCenterAndRange(sequenceID);
        return null;
    }

    void renderSetBallCenterLonLat(int sequenceID, int ball_no, float ball_center_x, float ball_center_y) {
        if (hasRights)
            brinovio_native_EpSetBallCenterLonLat(ball_no, ball_center_x, ball_center_y, sequenceID);
    }

    void renderSetShowLayoutType(int sequenceID, int layout_type, int layout_value) {
        if (hasRights)
            brinovio_native_EpSetShowLayoutType(layout_type, layout_value, sequenceID);
    }

    void renderSetSegmentingLine(int sequenceID, int p, float x1, float y1, float x1_1, float y1_1) {
        if (hasRights)
            brinovio_native_EpSetSegmentingLine(sequenceID, p, x1, y1, x1_1, y1_1);
    }

    void renderSetScaleInertiaEnable(int sequenceID, int mode, boolean is_enable) {
        if (hasRights)
            brinovio_native_EpSetScaleInertiaEnable(sequenceID, mode, is_enable);
    }

    void renderSetRenderFov(int sequenceID, int mode, float fov) {
        if (hasRights)
            brinovio_native_EpSetRenderFov(sequenceID, mode, fov);
    }

    /**
     * The four matrix values are passed in the order m_00, m_10, m_01, m_11, which is column by
     * column rather than row by row.
     */
    float[] renderGetEuler(int sequenceID, float m_00, float m_10, float m_01, float m_11) {
        if (hasRights)
            return brinovio_native_EpGetEuler(m_00, m_10, m_01, m_11, sequenceID);
        return null;
    }

    void renderSetShowSubtitleState(int sequenceID, boolean mode) {
        if (hasRights)
            brinovio_native_EpSetShowSubtitleState(sequenceID, mode);
    }

    void renderSetSubtitlePosSize(int sequenceID, float X, float Y, float Z, float DistanceRatioX, float DistanceRatioY, float DistanceRatioZ, float WidthRatioX) {
        if (hasRights)
            brinovio_native_EpSetSubtitlePosSize(sequenceID, X, Y, Z, DistanceRatioX, DistanceRatioY, DistanceRatioZ, WidthRatioX);
    }

    void renderSetUserLogoFileData(int sequenceID, byte[] logo_data, int logo_width, int logo_height) {
        if (hasRights) {
            Objects.requireNonNull(logo_data);
            brinovio_native_EpSetUserLogoFileData(sequenceID, logo_data, logo_width, logo_height);
        }
    }

    void renderSetUserLogoVisiable(int sequenceID, boolean isvisiable) {
        if (hasRights)
            brinovio_native_EpSetUserLogoVisiable(sequenceID, isvisiable);
    }

    void renderSetUserLogoCenterSize(int sequenceID, float LogoRatioX, float LogoRatioY, float LogoRatioWidth) {
        if (hasRights)
            brinovio_native_EpSetUserLogoCenterSize(sequenceID, LogoRatioX, LogoRatioY, LogoRatioWidth);
    }

    /**
     * The panorama-maker calls take no sequence ID, unlike the renderer calls around them.
     */
    void renderPanoMakerInit() {
        if (hasRights)
            brinovio_native_EpPanoMakerInit();
    }

    void renderPanoMakerSetOutputPicture(int width, int height) {
        if (hasRights)
            brinovio_native_EpPanoMakerSetOutputPicture(width, height);
    }

    void renderPanoMakerSetCurrentPlayerType(int playertype) {
        if (hasRights)
            brinovio_native_EpPanoMakerSetCurrentPlayerType(playertype);
    }

    /**
     * A null or empty path is skipped silently, with no failure callback.
     */
    void renderPanoMakerLoadTemplate(String filePath) {
        if (hasRights && filePath != null && !filePath.isEmpty()) {
            brinovio_native_EpPanoMakerLoadTemplate(filePath, 2);
        }
    }

    void renderPanoMakerStratThread() {
        if (hasRights) {
            brinovio_native_EpPanoMakerStratThread();
        }
    }

    /**
     * Unlike the renderer frame methods, data is not null-checked and no resolution action is
     * recorded here.
     */
    void renderPanoMakerTransRGBAData(byte[] data, int width, int height) {
        if (hasRights) {
            brinovio_native_EpPanoMakerTransRGBAData(data, width, height);
        }
    }

    void renderPanoMakerTranslateYUVData(byte[] data, int width, int height) {
        if (hasRights) {
            brinovio_native_EpPanoMakerTranslateYUVData(data, width, height);
        }
    }

    /**
     * Returns false without rights, which the native call can also return, so false alone does not
     * show whether rights were present.
     */
    boolean renderPanoMakerQuitThread() {
        if (hasRights) {
            return brinovio_native_EpPanoMakerQuitThread();
        }
        return false;
    }

    void renderPanoMakerSetBallPosRange(float width, float height, float high) {
        if (hasRights)
            brinovio_native_EpPanoMakerSetBallPosRange(width, height, high);
    }

    void renderPanoMakerSetRotateFov(float rotateX, float rotateY, float fov) {
        if (hasRights)
            brinovio_native_EpPanoMakerSetRotateFov(rotateX, rotateY, fov);
    }

    void renderSetImageTurnedOverState(int sequenceID, boolean isflags) {
        if (hasRights)
            brinovio_native_EpSetImageTurnedOverState(sequenceID, isflags);
    }

    /**
     * Returns null without rights; otherwise hands the caller's state object and preview size to
     * native code and returns whatever it returns.
     */
    PlayerMatrixState renderGetPlayerMatrixState(int playerID, PlayerMatrixState playerMatrixState, int previewZoomWidth, int previewZoomHeight) {
        if (hasRights)
            return brinovio_native_EpGetPlayerMatrixState(playerMatrixState, playerID, previewZoomWidth, previewZoomHeight);
        return null;
    }

    void renderSetPlayerMatrixState(int sequenceID, PlayerMatrixState playerMatrixState, int previewZoomWidth, int previewZoomHeight) {
        if (hasRights)
            brinovio_native_EpSetPlayerMatrixState(playerMatrixState, sequenceID, previewZoomWidth, previewZoomHeight);
    }

    void renderRecalculationTemplate(int sequenceID) {
        if (hasRights)
            brinovio_native_EpStitcherSelfCorrection(sequenceID);
    }

    void renderAutoBeginProcess(int sequenceID, int resolution) {
        if (hasRights)
            brinovio_native_EpAutoBeginProcess(sequenceID, resolution);
    }

    void renderAutoCalibrateTeminateProcess() {
        if (hasRights)
            brinovio_native_EpAutoCalibrateTeminateProcess();
    }

    /**
     * Height comes before width, matching the native signature.
     */
    void renderAutoCalibrateTransData(byte[] data, int forHeight, int forWidth) {
        if (hasRights)
            brinovio_native_EpAutoCalibrateTransData(data, forHeight, forWidth);
    }


    /**
     * Returns -1 without rights; filePath is passed on unchecked, including null.
     */
    int renderGetVideoCameraType(String filePath) {
        if (hasRights)
            return brinovio_native_EpGetVideoCameraType(filePath);
        return -1;
    }

    //沉浸模式
    void renderLeaveImmerseMode(int sequenceID) {
        if (hasRights)
            brinovio_native_EpLeaveImmerseMode(sequenceID);
    }

    void renderEnterImmerseMode(int sequenceID, boolean isEnter) {
        if (hasRights)
            brinovio_native_EpEnterImmerseMode(sequenceID, isEnter);
    }

    void renderSetImmerseRotateMatrix(int sequenceID, float[] ver) {
        if (hasRights)
            brinovio_native_EpSetImmerseRotateMatrix(sequenceID, ver);
    }

    void renderSetImmerseRotateEuler(int sequenceID, float xRote, float yRote, float zRote) {
        if (hasRights)
            brinovio_native_EpSetImmerseRotateEuler(sequenceID, xRote, yRote, zRote);
    }

    void renderSetWideScreenYCanMove(int sequenceID, int move) {
        if (hasRights)
            brinovio_native_EpSetWideScreenYCanMove(sequenceID, move);
    }

    void renderScaleTheBall(int sequenceID, float scale) {
        if (hasRights)
            brinovio_native_EpScaleTheBall(sequenceID, scale);
    }

    void renderSetWideScreenMDLonLat(int sequenceID, float offsetX, float offsetY) {
        if (hasRights)
            brinovio_native_EpSetWideScreenMDLonLat(sequenceID, offsetX, offsetY);
    }

    float[] renderGetWideScreenMDLonLat(int sequenceID) {
        if (hasRights)
            return brinovio_native_EpGetWideScreenMDLonLat(sequenceID);
        return null;
    }

    byte[] renderMDComputeAreaMap(int sequenceID, float[] mapPoints, float scaleX, float scaleY) {
        if (hasRights)
            return brinovio_native_EpMDComputeAreaMap(sequenceID, mapPoints, scaleX, scaleY);
        return null;
    }

    /**
     * A null or empty path is skipped silently.
     */
    void renderSetResourcePath(int sequenceID, String path) {
        if (hasRights && path != null && !path.isEmpty())
            brinovio_native_EpSetResourcePath(path, sequenceID);
    }

    /**
     * data must be non-null, and height is passed before width as the native signature expects.
     */
    void renderSetLogoFileData(int sequenceID, byte[] data, int height, int width) {
        if (hasRights) {
            Objects.requireNonNull(data);
            brinovio_native_EpSetLogoFileData(sequenceID, data, height, width);
        }
    }

    void renderCylinderType(Context context, int sequenceId) {
        if (hasRights) {
            brinovio_native_EpSetPlayerType(8, sequenceId);
            addActionType(context, "renderModel", "cylinder");
        }
    }

    /**
     * Returns false without rights, the same as a native false.
     */
    boolean renderChangeCylinderType(int sequenceId, int type) {
        if (hasRights)
            return brinovio_native_EpChangeCylinderType(sequenceId, type);
        return false;
    }

    void renderSetSingleFishFixType(int sequenceId, int type) {
        if (hasRights) {
            brinovio_native_EpSetSingleFishFixType(sequenceId, type);
        }
    }

    void renderSetSingleFishPlayerType(int sequenceId, int type) {
        if (hasRights) {
            brinovio_native_EpSetSingleFishPlayerType(sequenceId, type);
        }
    }

    /**
     * Decodes the native bytes with the platform default charset, which is UTF-8 on Android, and
     * returns an empty string without rights.
     */
    String renderEpGetTemplateFromYImage(int sequenceID, byte[] data, int width, int height) {
        if (hasRights)
            return new String(brinovio_native_EpGetTemplateFromYImage(sequenceID, data, width, height));
        return "";
    }

    void renderSetSaveScreenType(int sequenceID, int type) {
        if (hasRights)
            brinovio_native_EpSetSaveScreenType(sequenceID, type);
    }

    void renderSetTargetFrameRate(int sequenceID, float frameRate) {
        if (hasRights)
            brinovio_native_EpSetTargetFrameRate(sequenceID, frameRate);
    }

    /**
     * Only the primary listener hears of expiry. Rights come back only through another init with
     * an accepted key, and until then native events are dropped as well.
     */
    private void disableRights() {
        hasRights = false;
        if (brinovioSDKCallback != null)
            brinovioSDKCallback.onAppKeyExpired();
    }

    /**
     * Runs on handlerThread for messages sent through BrinovioCallback. Each case notifies the
     * primary listener first and then the extra one, and only while rights hold. It returns false
     * on every path, so the Handler also runs its own handleMessage, which does nothing for a
     * plain Handler.
     */
    private class SDKHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // 10000 expects a String in msg.obj for onAutoCalSuccess; 10001 carries no payload
                // that is read.
                case 10000:
                    Log.d("BrinovioCallback", "SUCESS");
                    if (hasRights && (brinovioSDKCallback != null || brinovioSDKCallbackExt != null)) {
                        if (brinovioSDKCallback != null) {
                            Log.d("BrinovioCallback", "SUCESS");
                            brinovioSDKCallback.onAutoCalSuccess((String) msg.obj);
                        }
                        if (brinovioSDKCallbackExt != null)
                            brinovioSDKCallbackExt.onAutoCalSuccess((String) msg.obj);
                    }
                    break;
                case 10001:
                    Log.d("BrinovioCallback", "FAILED");
                    if (hasRights && (brinovioSDKCallback != null || brinovioSDKCallbackExt != null)) {
                        if (brinovioSDKCallback != null)
                            brinovioSDKCallback.onAutoCallFailed();
                        if (brinovioSDKCallbackExt != null)
                            brinovioSDKCallbackExt.onAutoCallFailed();
                    }
                    break;
                // 259 and 258 carry no payload and skip each listener that is null.
                case 259:
                    if (hasRights) {
                        if (brinovioSDKCallback != null)
                            brinovioSDKCallback.onRenderFirstFrameSuccess();
                        if (brinovioSDKCallbackExt != null)
                            brinovioSDKCallbackExt.onRenderFirstFrameSuccess();
                    }
                    break;
                case 258:
                    if (hasRights) {
                        if (brinovioSDKCallback != null)
                            brinovioSDKCallback.onSaveFileSuccess();
                        if (brinovioSDKCallbackExt != null)
                            brinovioSDKCallbackExt.onSaveFileSuccess();
                    }
                    break;
                // 257 and 260 carry a Bitmap: the listeners receive the result of
                // Bitmap.createBitmap on it, and the message's bitmap is recycled before they run,
                // so they must use only the bitmap passed to them. A null or recycled bitmap
                // returns early and nobody is notified.
                case 257:
                    if (hasRights && (brinovioSDKCallback != null || brinovioSDKCallbackExt != null)) {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        if (bitmap != null && !bitmap.isRecycled()) {
                            Bitmap saveBitMap = Bitmap.createBitmap(bitmap);
                            if (!bitmap.isRecycled())
                                bitmap.recycle();
                            if (brinovioSDKCallback != null)
                                brinovioSDKCallback.onSaveFileSuccessWithBitmap(saveBitMap);
                            if (brinovioSDKCallbackExt != null)
                                brinovioSDKCallbackExt.onSaveFileSuccessWithBitmap(saveBitMap);
                        } else {
                            return false;
                        }
                    }
                    break;
                case 260:
                    if (hasRights && (brinovioSDKCallback != null || brinovioSDKCallbackExt != null)) {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        if (bitmap != null && !bitmap.isRecycled()) {
                            Bitmap saveBitMap = Bitmap.createBitmap(bitmap);
                            if (!bitmap.isRecycled())
                                bitmap.recycle();
                            if (brinovioSDKCallback != null)
                                brinovioSDKCallback.onMarkerPicCallback(saveBitMap);
                            if (brinovioSDKCallbackExt != null)
                                brinovioSDKCallbackExt.onMarkerPicCallback(saveBitMap);
                        } else {
                            return false;
                        }
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * Routes each reply by the tag given to HttpUtils.getHttpUtil; parse failures are swallowed
     * and leave state as it was.
     */
    private class BrinovioHttpCallback implements IHttpCallback {
        @Override
        public void onResponse(String requestIdentification, String responseValue, Context context) {
            // A null or empty reply is ignored, so a failed request neither clears actions nor
            // changes rights.
            if (responseValue == null || requestIdentification.isEmpty() ||
                    responseValue.isEmpty())
                return;
            switch (requestIdentification) {
                case "/AccessCenter/sdk/action":
                    try {
                        JSONObject jsonObject = new JSONObject(responseValue);
                        if (jsonObject.getInt("code") == 0) {
                            actionList.clear();
                        }
                    } catch (JSONException e) {
                    }
                    break;
                // A reply that cannot be mapped returns before anything else. The adaptation query
                // starts before the deadline is examined, so it is sent while rights are still
                // held.
                case "AuthiPermission":
                    try {
                        BrinovioAuthResultDao brinovioAuthResultDao = (BrinovioAuthResultDao) BrinovioFirmwareUtils.castToObject(responseValue.trim(), BrinovioAuthResultDao.class);
                        if (brinovioAuthResultDao == null)
                            return;
                        if (context != null)
                            adaptionDeviceType(context);
                        // Code 0 with a past deadline and code 10003 both revoke rights; any other
                        // code, or a deadline that fails to parse, leaves them unchanged. The
                        // deadline is read in the device's default time zone and compared with its
                        // clock.
                        if (brinovioAuthResultDao.getCode() == 0) {
                            Date parse = simpleDateFormat.parse(brinovioAuthResultDao.getDeadline());
                            if (parse.getTime() < System.currentTimeMillis()) {
                                disableRights();
                            }
                        } else if (brinovioAuthResultDao.getCode() == 10003) {
                            disableRights();
                        }
                    } catch (Exception e) {
                    }
                    break;
                // Sets the type used by later createBrinovioRender and renderSetAdaptationType
                // calls; renderers that already exist get it only through renderSetAdaptationType.
                case "AuthAdaption":
                    try {
                        JSONObject jsonObject = new JSONObject(responseValue);
                        if (jsonObject.getInt("code") == 0) {
                            adationType = jsonObject.getInt("type");
                        }
                    } catch (JSONException e) {
                    }
                    break;
            }
        }
    }

    // Native方法
    private static native int brinovio_native_EpRendererCreate(boolean isDynamicLoading);

    /**
     * Every native function is static and resolved from the library loaded in loadLibrariesOnce;
     * calling one before that load throws UnsatisfiedLinkError, which the hasRights checks rule
     * out. Parameter order varies, with sequenceID first in some and last in others, and the
     * wrappers above reorder their arguments to match.
     */
    private static native void brinovio_native_EpRendererDestroy(int sequenceID);

    private static native void brinovio_native_EpSetAdaptationType(int type, int sequenceID);

    private static native void brinovio_native_EpLoadTemplate(String filePath, int videoType, int sequenceId);

    private static native void brinovio_native_EpOnLButtonDown(int sequenceID, int x, int y);

    private static native void brinovio_native_EpOnLButtonUp(int sequenceID);

    private static native void brinovio_native_EpOnMouseMove(int sequenceID, int x, int y);

    private static native void brinovio_native_EpOnMouseWheel(short scale, int sequenceID);

    private static native void brinovio_native_EpSetRotateVR(float yaw, float pitch, float roll, int sequenceID);

    private static native void brinovio_native_EpSaveScreenImage(String savePath, int sequenceID, boolean isTakeSurface);

    private static native void brinovio_native_EpSetPlayerType(int type, int sequenceID);

    private static native void brinovio_native_EpTranslateVideoData(byte[] data, int width, int height, int sequenceID);

    private static native void brinovio_native_EpSetBallPosRange(float rangeX, float rangeY, float rangeZ, int sequenceID);

    private static native void brinovio_native_EpTranslateRGBAData(byte[] data, int width, int height, int sequenceID);

    private static native void brinovio_native_EpSetWindowSize(int width, int height, int sequenceID);

    private static native void brinovio_native_EpInitOpenGL(int sequenceID);

    private static native void brinovio_native_EpUnitOpenGL(int sequenceID);

    private static native void brinovio_native_EpResetPlayerState(int sequenceID);

    private static native void brinovio_native_EpRender(int sequenceID);

    /**
     * Hands the callback singleton to native code; it is called once, from registerCallback during
     * the first init.
     */
    private static native void brinovio_native_EpRegisterCallback(BrinovioCallback brinovioCallback);

    private static native void brinovio_native_EpTranslateTextureForMediaplayer(int textureID, int format, int sequenceID);

    private static native void brinovio_native_EpSetLogoVisible(int sequenceID, boolean isShow);

    private static native void brinovio_native_EpInitCameraAttribute(float near, float far, float fov, int sequenceID);

    private static native void brinovio_native_EpSetDynamicDetectionVisible(int sequenceID, boolean isVisible);

    private static native void brinovio_native_EpSetBallPosRangeType(int sphereType, float rangeX, float rangeY, float rangeZ, int sequenceID);

    private static native void brinovio_native_EpSetDynamicDetectionColor(int sequenceID, float red, float green, float blue);

    private static native void brinovio_native_EpSetDynamicDetectionWidth(int sequenceID, float width);

    private static native void brinovio_native_EpUpdateDynamicDetection(int sequenceID, BrinovioDynamicDetectio[] dynamicDetectios);

    private static native void brinovio_native_EpSetRotateVROffset(float yaw, float pitch, float roll, int sequenceID);

    private static native void brinovio_native_EpSetSplitScreenLinkage(int ballID, boolean tahefect, int sequenceID);

    private static native void brinovio_native_EpSetCanZoom(int ballID, boolean tahefect, int sequenceID);

    private static native void brinovio_native_EpSetVRCanMove(boolean tahefect, int sequenceID);

    private static native void brinovio_native_EpSetRotateScreenMode(int mode, int orientations, int sequenceID);

    private static native BrinovioPanoramaCoordinate brinovio_native_EpDoubleBallToPanorama(double local_x, double local_y, int sequenceID);

    private static native BrinovioCenterRange[] brinovio_native_EpGetCenterAndRange(int sequenceID);

    private static native void brinovio_native_EpSetBallCenterLonLat(int ball_no, float ball_center_x, float ball_center_y, int sequenceID);

    private static native void brinovio_native_EpSetShowLayoutType(int layout_type, int layout_value, int sequenceID);

    private static native void brinovio_native_EpSetSegmentingLine(int sequenceID, int p, float x1, float y1, float x1_1, float y1_1);

    private static native void brinovio_native_EpSetScaleInertiaEnable(int sequenceID, int mode, boolean is_enable);

    private static native void brinovio_native_EpSetRenderFov(int sequenceID, int mode, float fov);

    private static native float[] brinovio_native_EpGetEuler(float m_00, float m_10, float m_01, float m_11, int sequenceID);

    private static native void brinovio_native_EpSetShowSubtitleState(int sequenceID, boolean mode);

    private static native void brinovio_native_EpSetSubtitlePosSize(int sequenceID, float X, float Y, float Z, float DistanceRatioX, float DistanceRatioY, float DistanceRatioZ, float WidthRatioX);

    private static native void brinovio_native_EpSetUserLogoFileData(int sequenceID, byte[] logo_data, int logo_width, int logo_height);

    private static native void brinovio_native_EpSetUserLogoVisiable(int sequenceID, boolean isvisiable);

    private static native void brinovio_native_EpSetUserLogoCenterSize(int sequenceID, float logoRatioX, float logoRatioY, float logoRatioWidth);

    private static native void brinovio_native_EpPanoMakerInit();

    private static native void brinovio_native_EpPanoMakerSetOutputPicture(int width, int height);

    private static native void brinovio_native_EpPanoMakerSetCurrentPlayerType(int playertype);

    private static native void brinovio_native_EpPanoMakerLoadTemplate(String filePath, int videoType);

    private static native void brinovio_native_EpPanoMakerStratThread();

    private static native void brinovio_native_EpPanoMakerTransRGBAData(byte[] data, int width, int height);

    private static native void brinovio_native_EpPanoMakerTranslateYUVData(byte[] data, int width, int height);

    private static native boolean brinovio_native_EpPanoMakerQuitThread();

    private static native void brinovio_native_EpPanoMakerSetBallPosRange(float rangeX, float rangeY, float rangeZ);

    private static native void brinovio_native_EpPanoMakerSetRotateFov(float rangeX, float rangeY, float rangeZ);

    private static native void brinovio_native_EpSetImageTurnedOverState(int ballID, boolean isTahefect);

    /**
     * Takes the caller's state object and returns one, which renderGetPlayerMatrixState passes
     * back unchanged.
     */
    private static native PlayerMatrixState brinovio_native_EpGetPlayerMatrixState(PlayerMatrixState playerMatrixState, int playerID, int Width, int Height);

    private static native void brinovio_native_EpSetPlayerMatrixState(PlayerMatrixState playerMatrixState, int playerID, int Width, int Height);

    private static native void brinovio_native_EpStitcherSelfCorrection(int sequenceID);

    private static native void brinovio_native_EpAutoBeginProcess(int sequenceID, int resolution);

    private static native void brinovio_native_EpAutoCalibrateTeminateProcess();

    private static native void brinovio_native_EpAutoCalibrateTransData(byte[] data, int forHeight, int forWidth);

    private static native int brinovio_native_EpGetVideoCameraType(String filePath);

    private static native void brinovio_native_EpLeaveImmerseMode(int sequenceID);

    private static native void brinovio_native_EpEnterImmerseMode(int sequenceID, boolean isEnter);

    private static native void brinovio_native_EpSetImmerseRotateMatrix(int sequenceID, float[] ver);

    private static native void brinovio_native_EpSetImmerseRotateEuler(int sequenceID, float xRote, float yRote, float zRote);

    private static native void brinovio_native_EpSetWideScreenYCanMove(int sequenceID, int type);

    private static native void brinovio_native_EpScaleTheBall(int sequenceID, float scale);

    private static native void brinovio_native_EpSetWideScreenMDLonLat(int sequenceID, float offsetX, float offsetY);

    private static native float[] brinovio_native_EpGetWideScreenMDLonLat(int sequenceID);

    private static native byte[] brinovio_native_EpMDComputeAreaMap(int sequenceID, float[] mapPoints, float scaleX, float scaleY);

    private static native void brinovio_native_EpSetResourcePath(String path, int sequenceID);

    private static native void brinovio_native_EpSetLogoFileData(int sequenceID, byte[] logoData, int height, int width);

    private static native boolean brinovio_native_EpChangeCylinderType(int sequenceID, int type);

    private static native void brinovio_native_EpSetSingleFishFixType(int sequenceID, int type);

    private static native void brinovio_native_EpSetSingleFishPlayerType(int sequenceID, int type);

    private static native byte[] brinovio_native_EpGetTemplateFromYImage(int clientID, byte[] data, int width, int height);

    private static native void brinovio_native_EpSetSaveScreenType(int clientID, int type);

    private static native void brinovio_native_EpSetTargetFrameRate(int clientID, float rate);

}
