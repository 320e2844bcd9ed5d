package com.valberex.photomaker.editor.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers reached as AllUtils.X. The app-side ones are in AllUtilsAppPart; this part holds the
 * filter engine: GL helpers, the two-input filter, filter chains and the art-filter group.
 */
public class AllUtils extends AllUtilsAppPart {

    /**
     * The encrypted shaders have no decoder in this build: the text comes back as read.
     */
    public static String decrypt(String content, String key) {
        return content;
    }

    /**
     * SHA-1 of the app's first signing certificate as upper-case hex pairs joined by ':', or ""
     * when the package manager has none.
     */
    public static String getSignatureSha1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                if (hex.length() > 0) {
                    hex.append(':');
                }
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * GL helpers: shader and texture loading, framebuffers and texture coordinates. Several
     * names are kept for one helper; each alias calls the first-named one.
     */
    public static class GlUtils {
        /**
         * Rotation of the image on the quad (GL coordinates).
         */
        public enum BlendType {
            NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
        }

        /**
         * Reads shader text from the app's assets. Called from static initialisers, so it never
         * throws: a missing asset or context gives null.
         */
        public static class ShaderLoader {
            public static String loadShader(Context context, String assetPath) {
                try {
                    InputStream in = context.getAssets().open(assetPath);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    return out.toString("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }

            public static String load(Context context, String assetPath) {
                return loadShader(context, assetPath);
            }

            public static String readAsset(Context context, String assetPath) {
                return loadShader(context, assetPath);
            }

            public static String loadAsset(Context context, String assetPath) {
                return loadShader(context, assetPath);
            }

            public static String loadFromAssets(Context context, String assetPath) {
                return loadShader(context, assetPath);
            }

            public static String loadShaderSource(Context context, String assetPath) {
                return loadShader(context, assetPath);
            }
        }

        public static class AssetLoader extends ShaderLoader {
        }

        /**
         * Texture coordinates matching FilterRenderer.CUBE's vertex order.
         */
        public static class TextureCoords {
            public static final float[] DEFAULT_COORDS = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
            private static final float[] ROTATED_90 = {1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f};
            private static final float[] ROTATED_180 = {1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f};
            private static final float[] ROTATED_270 = {0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};

            public static float[] getCoords(BlendType rotation, boolean flipHorizontal, boolean flipVertical) {
                float[] coords;
                if (rotation == BlendType.ROTATION_90) {
                    coords = ROTATED_90.clone();
                } else if (rotation == BlendType.ROTATION_180) {
                    coords = ROTATED_180.clone();
                } else if (rotation == BlendType.ROTATION_270) {
                    coords = ROTATED_270.clone();
                } else {
                    coords = DEFAULT_COORDS.clone();
                }
                for (int i = 0; i < coords.length; i++) {
                    if ((i % 2 == 0 && flipHorizontal) || (i % 2 == 1 && flipVertical)) {
                        coords[i] = 1.0f - coords[i];
                    }
                }
                return coords;
            }
        }

        /**
         * Vertices that place a quad over a rectangle given in output pixels (top-left origin).
         */
        public static class FitCoords {
            /**
             * Corner order of the result. ABDC: left-bottom, right-bottom, left-top, right-top,
             * the order of FilterRenderer.CUBE.
             */
            public enum Anchor {
                ABDC
            }

            public static float[] compute(RectF rect, int width, int height, Anchor anchor) {
                float left = rect.left * 2.0f / width - 1.0f;
                float right = rect.right * 2.0f / width - 1.0f;
                float top = 1.0f - rect.top * 2.0f / height;
                float bottom = 1.0f - rect.bottom * 2.0f / height;
                return new float[]{left, bottom, right, bottom, left, top, right, top};
            }
        }

        public static FloatBuffer toFloatBuffer(float[] values) {
            FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            buffer.put(values).position(0);
            return buffer;
        }

        /**
         * Compiles and links a program; 0 when a shader does not compile or the link fails.
         */
        public static int loadProgram(String vertexSource, String fragmentSource) {
            int vertexShader = compileShader(vertexSource, GLES20.GL_VERTEX_SHADER);
            int fragmentShader = compileShader(fragmentSource, GLES20.GL_FRAGMENT_SHADER);
            if (vertexShader == 0 || fragmentShader == 0) {
                return 0;
            }
            int program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            int[] status = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            return status[0] == 0 ? 0 : program;
        }

        public static int createProgram(String vertexSource, String fragmentSource) {
            return loadProgram(vertexSource, fragmentSource);
        }

        private static int compileShader(String source, int type) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] status = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
            return status[0] == 0 ? 0 : shader;
        }

        /**
         * Uploads bitmap into a new texture (reuseId -1) or into texture reuseId; returns the id.
         * With recycle set the bitmap is recycled after the upload.
         */
        public static int loadTexture(Bitmap bitmap, int reuseId, boolean recycle) {
            int[] textures = {reuseId};
            if (reuseId == -1) {
                GLES20.glGenTextures(1, textures, 0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
                setTextureParameters();
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            } else {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, reuseId);
                GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            }
            if (recycle) {
                bitmap.recycle();
            }
            return textures[0];
        }

        public static int createBitmapTexture(Bitmap bitmap, int reuseId, boolean recycle) {
            return loadTexture(bitmap, reuseId, recycle);
        }

        public static int createTexture(Bitmap bitmap, int reuseId, boolean recycle) {
            return loadTexture(bitmap, reuseId, recycle);
        }

        public static int drawWithTextures(Bitmap bitmap, int reuseId, boolean recycle) {
            return loadTexture(bitmap, reuseId, recycle);
        }

        private static void setTextureParameters() {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }

        /**
         * Creates a framebuffer in framebuffers[0] with a width x height colour texture in
         * textures[0], replacing the pair held there (entries of -1 hold none). With halfFloat
         * the texture stores half floats (GL_HALF_FLOAT_OES), else bytes.
         */
        public static void createFramebuffer(int width, int height, int[] framebuffers, int[] textures, boolean halfFloat) {
            if (framebuffers[0] != -1) {
                GLES20.glDeleteFramebuffers(1, framebuffers, 0);
                GLES20.glDeleteTextures(1, textures, 0);
            }
            GLES20.glGenFramebuffers(1, framebuffers, 0);
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, halfFloat ? 0x8D61 : GLES20.GL_UNSIGNED_BYTE, null);
            setTextureParameters();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[0], 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }

        public static void createFramebuffer(int width, int height, int[] framebuffers, int[] textures) {
            createFramebuffer(width, height, framebuffers, textures, false);
        }

        public static void createFrameBuffer(int width, int height, int[] framebuffers, int[] textures) {
            createFramebuffer(width, height, framebuffers, textures, false);
        }

        public static void createFrameBuffers(int width, int height, int[] framebuffers, int[] textures) {
            createFramebuffer(width, height, framebuffers, textures, false);
        }

        public static void createFrameBuffersWithOption(int width, int height, int[] framebuffers, int[] textures, boolean halfFloat) {
            createFramebuffer(width, height, framebuffers, textures, halfFloat);
        }

        public static void createFramebufferWithTexture(int width, int height, int[] framebuffers, int[] textures, boolean halfFloat) {
            createFramebuffer(width, height, framebuffers, textures, halfFloat);
        }

        public static void createFramebufferAndTexture(int width, int height, int[] framebuffers, int[] textures) {
            createFramebuffer(width, height, framebuffers, textures, false);
        }

        public static void createFramebufferPair(int width, int height, int[] framebuffers, int[] textures) {
            createFramebuffer(width, height, framebuffers, textures, false);
        }

        public static void createConfiguredFramebufferPair(int width, int height, int[] framebuffers, int[] textures, boolean halfFloat) {
            createFramebuffer(width, height, framebuffers, textures, halfFloat);
        }

        public static void drawWithTextures(int width, int height, int[] framebuffers, int[] textures) {
            createFramebuffer(width, height, framebuffers, textures, false);
        }

        public static void drawWithTextures(int width, int height, int[] framebuffers, int[] textures, boolean halfFloat) {
            createFramebuffer(width, height, framebuffers, textures, halfFloat);
        }

        public static void drawWithTexturesFlagged(int width, int height, int[] framebuffers, int[] textures, boolean halfFloat) {
            createFramebuffer(width, height, framebuffers, textures, halfFloat);
        }

        public static void resizeTargets(int width, int height, int[] framebuffers, int[] textures, boolean halfFloat) {
            createFramebuffer(width, height, framebuffers, textures, halfFloat);
        }

        public static void resizeTargetsDefault(int width, int height, int[] framebuffers, int[] textures) {
            createFramebuffer(width, height, framebuffers, textures, false);
        }

        public static void createFramebufferTexture(int width, int height, int[] framebuffers, int[] textures) {
            createFramebuffer(width, height, framebuffers, textures, false);
        }

        public static void createFramebufferTexture(int width, int height, int[] framebuffers, int[] textures, boolean halfFloat) {
            createFramebuffer(width, height, framebuffers, textures, halfFloat);
        }

        public static void createFramebuffers(int width, int height, int[] framebuffers, int[] textures, boolean halfFloat) {
            createFramebuffer(width, height, framebuffers, textures, halfFloat);
        }

        public static void createDefaultFramebuffers(int width, int height, int[] framebuffers, int[] textures) {
            createFramebuffer(width, height, framebuffers, textures, false);
        }
    }

    /**
     * The same helpers under their other name.
     */
    public static class TextureUtils extends GlUtils {
    }

    /**
     * A filter with a second input texture, sampled as inputImageTexture2 on texture unit 3 by the
     * subclass's pre-draw hook.
     */
    public static class Filters extends BaseFilter {
        protected int inputImageTexture2Location;
        protected int secondTextureId = -1;

        public Filters(String vertexShader, String fragmentShader) {
            super(vertexShader, fragmentShader);
        }

        /**
         * The second input for the next draw. Both inputs are sampled at textureCoordinate, so
         * rotation and flips leave the second one as it is.
         */
        public void setSecondTexture(int textureId, GlUtils.BlendType rotation, boolean flipHorizontal, boolean flipVertical) {
            this.secondTextureId = textureId;
        }

        /**
         * Runs its filters as one chain: each but the last draws into its own framebuffer, the
         * next samples that, and the last draws into the framebuffer bound by the caller.
         */
        public static class FilterChainBase extends BaseFilter {
            protected List<BaseFilter> filters;
            protected int[] frameBuffers;
            protected int[] frameBufferTextures;
            protected final FloatBuffer cubeBuffer = GlUtils.toFloatBuffer(BaseAll.FilterRenderer.CUBE);
            protected final FloatBuffer textureBuffer = GlUtils.toFloatBuffer(GlUtils.TextureCoords.DEFAULT_COORDS);

            public FilterChainBase() {
                this(null);
            }

            public FilterChainBase(List<BaseFilter> filters) {
                this.filters = filters != null ? filters : new ArrayList<BaseFilter>();
            }

            /**
             * A chain whose own program is built from these shaders.
             */
            public FilterChainBase(String vertexShader, String fragmentShader) {
                super(vertexShader, fragmentShader);
                this.filters = new ArrayList<BaseFilter>();
            }

            public void addFilter(BaseFilter filter) {
                filters.add(filter);
            }

            /**
             * Takes filter out of the chain, so destroying the chain leaves it alive.
             */
            public void detachFilter(BaseFilter filter) {
                filters.remove(filter);
            }

            @Override
            public void onInit() {
                super.onInit();
                for (BaseFilter filter : filters) {
                    filter.init();
                }
            }

            @Override
            public void onDestroy() {
                destroyFramebuffers();
                for (BaseFilter filter : filters) {
                    filter.destroy();
                }
                super.onDestroy();
            }

            @Override
            public void onOutputSizeChanged(int width, int height) {
                super.onOutputSizeChanged(width, height);
                destroyFramebuffers();
                for (BaseFilter filter : filters) {
                    filter.onOutputSizeChanged(width, height);
                }
                int count = Math.max(filters.size() - 1, 0);
                frameBuffers = new int[count];
                frameBufferTextures = new int[count];
                for (int i = 0; i < count; i++) {
                    int[] framebuffer = {-1};
                    int[] texture = {-1};
                    GlUtils.createFramebuffer(width, height, framebuffer, texture);
                    frameBuffers[i] = framebuffer[0];
                    frameBufferTextures[i] = texture[0];
                }
            }

            private void destroyFramebuffers() {
                if (frameBufferTextures != null) {
                    GLES20.glDeleteTextures(frameBufferTextures.length, frameBufferTextures, 0);
                    frameBufferTextures = null;
                }
                if (frameBuffers != null) {
                    GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
                    frameBuffers = null;
                }
            }

            @Override
            protected void drawPass(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
                runPendingOnDrawTasks();
                if (!isInitialized() || frameBuffers == null) {
                    return;
                }
                int[] callerFramebuffer = new int[1];
                GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, callerFramebuffer, 0);
                int size = filters.size();
                for (int i = 0; i < size; i++) {
                    boolean last = i == size - 1;
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, last ? callerFramebuffer[0] : frameBuffers[i]);
                    if (!last) {
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                    }
                    filters.get(i).onDrawFrame(textureId, i == 0 ? vertexBuffer : cubeBuffer, textureBuffer);
                    if (!last) {
                        textureId = frameBufferTextures[i];
                    }
                }
            }

            /**
             * The art-filter group FilterProActivity drives. One of its filters (or a nested
             * group) is the adjustable filter the two sliders act on; hasSaturation and
             * hasContrast say which sliders the group shows.
             */
            public static class GroupFilter extends FilterChainBase {
                protected BaseFilter adjustableFilter;

                public GroupFilter() {
                    super(null);
                }

                public GroupFilter(String vertexShader, String fragmentShader) {
                    super(vertexShader, fragmentShader);
                }

                public void setAdjustableFilter(BaseFilter filter) {
                    this.adjustableFilter = filter;
                }

                public boolean hasSaturation() {
                    return false;
                }

                public boolean hasContrast() {
                    return false;
                }

                @Override
                public void setSaturation(int progress) {
                    adjustableFilter.setSaturation(progress);
                }

                @Override
                public void setContrast(int progress) {
                    adjustableFilter.setContrast(progress);
                }

                @Override
                public float getSaturation() {
                    return adjustableFilter.getSaturation();
                }

                @Override
                public float getContrast() {
                    return adjustableFilter.getContrast();
                }

                /**
                 * The saturation the slider shows, 0..2.
                 */
                public float getSaturationValue() {
                    return getSaturation();
                }

                /**
                 * The contrast the slider shows, 0.4..1.6.
                 */
                public float getContrastValue() {
                    return getContrast();
                }
            }
        }
    }
}
