precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;

// Multiplies the input by the second texture.
void main()
{
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec4 second = texture2D(inputImageTexture2, textureCoordinate);
    gl_FragColor = vec4(color.rgb * second.rgb, color.a);
}
