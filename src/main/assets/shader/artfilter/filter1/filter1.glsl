precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 u_Size;

// 3x3 box smoothing, one pixel per step.
void main()
{
    vec2 texel = 1.0 / u_Size;
    vec4 sum = vec4(0.0);
    for (int x = -1; x <= 1; x++) {
        for (int y = -1; y <= 1; y++) {
            sum += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * texel);
        }
    }
    gl_FragColor = sum / 9.0;
}
