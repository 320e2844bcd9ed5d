precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float u_Intensity;
uniform float u_Threshold;

// Unsharp mask: the difference from a five-tap blur is added back, scaled by the intensity,
// where it exceeds the threshold.
void main()
{
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec2 d = vec2(0.002);
    vec4 blur = (color
            + texture2D(inputImageTexture, textureCoordinate + vec2(d.x, 0.0))
            + texture2D(inputImageTexture, textureCoordinate - vec2(d.x, 0.0))
            + texture2D(inputImageTexture, textureCoordinate + vec2(0.0, d.y))
            + texture2D(inputImageTexture, textureCoordinate - vec2(0.0, d.y))) / 5.0;
    vec3 diff = color.rgb - blur.rgb;
    vec3 mask = step(vec3(u_Threshold), abs(diff));
    gl_FragColor = vec4(clamp(color.rgb + diff * mask * u_Intensity, 0.0, 1.0), color.a);
}
