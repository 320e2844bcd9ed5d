precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform vec2 u_Size;
uniform float u_Sigma;

// Gaussian blur of the input (sigma in pixels), multiplied by the second texture.
void main()
{
    vec2 texel = 1.0 / u_Size;
    vec4 sum = vec4(0.0);
    float total = 0.0;
    for (int x = -2; x <= 2; x++) {
        for (int y = -2; y <= 2; y++) {
            vec2 d = vec2(float(x), float(y));
            float w = exp(-dot(d, d) / (2.0 * u_Sigma * u_Sigma));
            sum += texture2D(inputImageTexture, textureCoordinate + d * texel) * w;
            total += w;
        }
    }
    vec4 second = texture2D(inputImageTexture2, textureCoordinate);
    vec4 blurred = sum / total;
    gl_FragColor = vec4(blurred.rgb * second.rgb, blurred.a);
}
