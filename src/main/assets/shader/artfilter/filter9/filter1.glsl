precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float u_Saturation;
uniform float u_Contrast;
uniform float u_Brightness;

// Brightness, contrast around mid grey, then saturation.
void main()
{
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 rgb = ((color.rgb + u_Brightness) - 0.5) * u_Contrast + 0.5;
    float luma = dot(rgb, vec3(0.2125, 0.7154, 0.0721));
    gl_FragColor = vec4(clamp(mix(vec3(luma), rgb, u_Saturation), 0.0, 1.0), color.a);
}
