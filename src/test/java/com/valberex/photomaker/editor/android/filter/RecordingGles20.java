/*
 * Shadows GLES20 so a Robolectric test can follow the art filters' GL calls even though no pixels
 * are drawn. The bind calls and glFramebufferTexture2D update static binding maps. glDrawArrays
 * reads those maps and the recorded vertex buffers to work out what each draw sampled and which
 * way up it lands, and the gen, create and delete calls keep the live-object sets. All state is
 * static and shared by every GL call in the process, so a test calls reset() before each run it
 * checks.
 */
package com.valberex.photomaker.editor.android.filter;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Follows what each draw samples and writes: the framebuffer and texture bindings, each
 * framebuffer's colour texture, and the way up of what a draw leaves in it. A texture is upright
 * when t = 0 is the top of the picture, as in an uploaded bitmap. GL_EXTENSIONS reads as
 * {@link #extensions}. It also keeps the textures, framebuffers and programs not yet deleted.
 */
@Implements(GLES20.class)
public class RecordingGles20 extends ShadowGLES20 {
    static String extensions;
    /** Texture on unit 0 at the last draw into framebuffer 0, and whether it was drawn before. */
    static int lastScreenInput;
    /**
     * reset() does not clear this; it means something only when lastScreenInput is not -1.
     */
    static boolean lastScreenInputWritten;
    /** Whether the last draw into framebuffer 0 shows the picture upright. */
    static boolean lastScreenUpright;
    /** Every draw into a framebuffer sampled an upright picture on unit 0. */
    static boolean allInputsUpright;

    /** Textures, framebuffers and programs made and not yet deleted. */
    static final Set<Integer> liveTextures = new HashSet<>();
    static final Set<Integer> liveFramebuffers = new HashSet<>();
    static final Set<Integer> livePrograms = new HashSet<>();

    /**
     * Current framebuffer binding; 0 is the default framebuffer, taken as the screen.
     */
    private static int framebuffer;
    /**
     * Active unit as an index, so GL_TEXTURE1 gives 1.
     */
    private static int unit;
    private static final Map<Integer, Integer> boundTextures = new HashMap<>();
    /**
     * Maps a framebuffer id to its colour texture; a later attach replaces the entry, and neither
     * the attachment point nor the target is checked.
     */
    private static final Map<Integer, Integer> attachments = new HashMap<>();
    /**
     * Maps a texture id to whether it holds an upright picture; a key appears only after a draw
     * wrote into that texture.
     */
    private static final Map<Integer, Boolean> uprightTextures = new HashMap<>();
    /**
     * Index 0 holds positions and index 1 texture coordinates, matching glGetAttribLocation.
     */
    private static final Buffer[] attributes = new Buffer[2];

    /**
     * Leaves extensions, lastScreenInputWritten and lastScreenUpright as they are.
     */
    static void reset() {
        framebuffer = 0;
        unit = 0;
        boundTextures.clear();
        attachments.clear();
        uprightTextures.clear();
        liveTextures.clear();
        liveFramebuffers.clear();
        livePrograms.clear();
        lastScreenInput = -1;
        allInputsUpright = true;
    }

    @Implementation
    protected static void glGenTextures(int n, int[] textures, int offset) {
        ShadowGLES20.glGenTextures(n, textures, offset);
        for (int i = 0; i < n; i++) {
            liveTextures.add(textures[offset + i]);
        }
    }

    @Implementation
    protected static void glDeleteTextures(int n, int[] textures, int offset) {
        // Only forgets the ids: unknown ids are ignored, and the attachment and upright records
        // stay.
        for (int i = 0; i < n; i++) {
            liveTextures.remove(textures[offset + i]);
        }
    }

    @Implementation
    protected static void glGenFramebuffers(int n, int[] framebuffers, int offset) {
        ShadowGLES20.glGenFramebuffers(n, framebuffers, offset);
        for (int i = 0; i < n; i++) {
            liveFramebuffers.add(framebuffers[offset + i]);
        }
    }

    @Implementation
    protected static void glDeleteFramebuffers(int n, int[] framebuffers, int offset) {
        for (int i = 0; i < n; i++) {
            liveFramebuffers.remove(framebuffers[offset + i]);
        }
    }

    @Implementation
    protected static int glCreateProgram() {
        int program = ShadowGLES20.glCreateProgram();
        livePrograms.add(program);
        return program;
    }

    @Implementation
    protected static void glDeleteProgram(int program) {
        livePrograms.remove(program);
    }

    @Implementation
    protected static String glGetString(int name) {
        // Gives the same answer for every name, not only GL_EXTENSIONS.
        return extensions;
    }

    @Implementation
    protected static int glGetAttribLocation(int program, String name) {
        // Any other attribute gets 2, which glVertexAttribPointerBounds does not record.
        return "position".equals(name) ? 0 : "inputTextureCoordinate".equals(name) ? 1 : 2;
    }

    @Implementation
    protected static void glVertexAttribPointerBounds(int index, int size, int type, boolean normalized, int stride, Buffer buffer, int remaining) {
        if (index < attributes.length) {
            attributes[index] = buffer;
        }
    }

    @Implementation
    protected static void glGetIntegerv(int name, int[] params, int offset) {
        // Only the framebuffer binding is answered; other queries leave params untouched.
        if (name == GLES20.GL_FRAMEBUFFER_BINDING) {
            params[offset] = framebuffer;
        }
    }

    @Implementation
    protected static void glBindFramebuffer(int target, int id) {
        framebuffer = id;
    }

    @Implementation
    protected static void glFramebufferTexture2D(int target, int attachment, int textureTarget, int texture, int level) {
        attachments.put(framebuffer, texture);
    }

    @Implementation
    protected static void glActiveTexture(int texture) {
        unit = texture - GLES20.GL_TEXTURE0;
    }

    @Implementation
    protected static void glBindTexture(int target, int texture) {
        boundTextures.put(unit, texture);
    }

    /**
     * Ignores mode, first and count, and reads a four-vertex quad with two floats per vertex from
     * both buffers.
     */
    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        Integer input = boundTextures.get(0);
        // A texture no framebuffer holds is an uploaded bitmap.
        boolean written = input != null && (!attachments.containsValue(input) || uprightTextures.containsKey(input));
        // An input counts as upright when nothing is bound, when it is an uploaded bitmap, or when
        // it is a framebuffer texture recorded as upright; an attached texture no draw wrote
        // counts as not upright.
        boolean inputUpright = input == null || !attachments.containsValue(input) || Boolean.TRUE.equals(uprightTextures.get(input));
        // t at the lowest vertex: the picture's row that lands in the bottom row of the target.
        FloatBuffer positions = (FloatBuffer) attributes[0];
        // Finds the first vertex with the smallest y (vertex i's y is at 2*i+1); on a tie the
        // earlier vertex stays.
        int bottom = 0;
        for (int i = 1; i < 4; i++) {
            if (positions.get(2 * i + 1) < positions.get(2 * bottom + 1)) {
                bottom = i;
            }
        }
        // Example: positions (-1,-1),(1,-1),(-1,1),(1,1) with t values 0,0,1,1 pick vertex 0,
        // whose t is 0, so this is true and the picture's top row goes to the target's bottom.
        boolean bottomFromTop = ((FloatBuffer) attributes[1]).get(2 * bottom + 1) < 0.5f;
        if (framebuffer == 0) {
            lastScreenInput = input == null ? -1 : input;
            lastScreenInputWritten = written;
            // The screen needs the top row at the top, so an upright input drawn with
            // bottomFromTop false gives true != false, which is upright.
            lastScreenUpright = inputUpright != bottomFromTop;
        } else {
            allInputsUpright &= inputUpright;
            // A framebuffer's texture has its first row at the bottom.
            uprightTextures.put(attachments.get(framebuffer), inputUpright == bottomFromTop);
        }
    }
}
