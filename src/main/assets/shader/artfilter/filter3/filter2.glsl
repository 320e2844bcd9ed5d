precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 u_Size;

// Darkens the input along edges found by a 3x3 Sobel operator, one pixel per step.
void main()
{
    vec2 t = 1.0 / u_Size;
    vec3 w = vec3(0.299, 0.587, 0.114);
    float tl = dot(texture2D(inputImageTexture, textureCoordinate + vec2(-t.x, -t.y)).rgb, w);
    float tc = dot(texture2D(inputImageTexture, textureCoordinate + vec2(0.0, -t.y)).rgb, w);
    float tr = dot(texture2D(inputImageTexture, textureCoordinate + vec2(t.x, -t.y)).rgb, w);
    float ml = dot(texture2D(inputImageTexture, textureCoordinate + vec2(-t.x, 0.0)).rgb, w);
    float mr = dot(texture2D(inputImageTexture, textureCoordinate + vec2(t.x, 0.0)).rgb, w);
    float bl = dot(texture2D(inputImageTexture, textureCoordinate + vec2(-t.x, t.y)).rgb, w);
    float bc = dot(texture2D(inputImageTexture, textureCoordinate + vec2(0.0, t.y)).rgb, w);
    float br = dot(texture2D(inputImageTexture, textureCoordinate + vec2(t.x, t.y)).rgb, w);
    float gx = (tr + 2.0 * mr + br) - (tl + 2.0 * ml + bl);
    float gy = (bl + 2.0 * bc + br) - (tl + 2.0 * tc + tr);
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    gl_FragColor = vec4(color.rgb * (1.0 - clamp(length(vec2(gx, gy)), 0.0, 1.0)), color.a);
}
