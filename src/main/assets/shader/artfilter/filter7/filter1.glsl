precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float u_Saturation;
uniform float u_Brightness;

// Brightness, then saturation around the luminance.
void main()
{
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 rgb = color.rgb + u_Brightness;
    float luma = dot(rgb, vec3(0.2125, 0.7154, 0.0721));
    rgb = mix(vec3(luma), rgb, u_Saturation);
    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);
}
