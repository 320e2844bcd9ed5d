precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float u_TexelWidth;
uniform float u_TexelHeight;

// Sobel edges from the neighbours one texel apart, drawn dark over the input.
void main()
{
    vec2 w = vec2(u_TexelWidth, 0.0);
    vec2 h = vec2(0.0, u_TexelHeight);
    vec3 lum = vec3(0.2125, 0.7154, 0.0721);
    float tl = dot(texture2D(inputImageTexture, textureCoordinate - w - h).rgb, lum);
    float t = dot(texture2D(inputImageTexture, textureCoordinate - h).rgb, lum);
    float tr = dot(texture2D(inputImageTexture, textureCoordinate + w - h).rgb, lum);
    float l = dot(texture2D(inputImageTexture, textureCoordinate - w).rgb, lum);
    float r = dot(texture2D(inputImageTexture, textureCoordinate + w).rgb, lum);
    float bl = dot(texture2D(inputImageTexture, textureCoordinate - w + h).rgb, lum);
    float b = dot(texture2D(inputImageTexture, textureCoordinate + h).rgb, lum);
    float br = dot(texture2D(inputImageTexture, textureCoordinate + w + h).rgb, lum);
    float gx = tr + 2.0 * r + br - tl - 2.0 * l - bl;
    float gy = bl + 2.0 * b + br - tl - 2.0 * t - tr;
    float edge = clamp(length(vec2(gx, gy)), 0.0, 1.0);
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    gl_FragColor = vec4(color.rgb * (1.0 - edge), color.a);
}
