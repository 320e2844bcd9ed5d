precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float u_Intensity;
uniform float u_Threshold;
uniform int blur_size;

// Thresholded unsharp mask: the difference from a 3x3 blur blur_size steps wide is added back,
// scaled by the intensity, where it exceeds the threshold.
void main()
{
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float d = float(blur_size) * 0.002;
    vec4 blur = vec4(0.0);
    for (int x = -1; x <= 1; x++) {
        for (int y = -1; y <= 1; y++) {
            blur += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * d);
        }
    }
    vec3 diff = color.rgb - blur.rgb / 9.0;
    vec3 mask = step(vec3(u_Threshold), abs(diff));
    gl_FragColor = vec4(clamp(color.rgb + diff * mask * u_Intensity, 0.0, 1.0), color.a);
}
