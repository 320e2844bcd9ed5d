precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float u_Saturation;

// Saturation: 0 gives grey, 1 leaves the input, above 1 strengthens colour.
void main()
{
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float luma = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));
    gl_FragColor = vec4(clamp(mix(vec3(luma), color.rgb, u_Saturation), 0.0, 1.0), color.a);
}
