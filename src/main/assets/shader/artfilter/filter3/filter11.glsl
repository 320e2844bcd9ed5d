precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;

// Colour lookup through the second texture, a 512x512 table of 8x8 blue slices.
void main()
{
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float blue = color.b * 63.0;
    vec2 quad1;
    quad1.y = floor(floor(blue) / 8.0);
    quad1.x = floor(blue) - quad1.y * 8.0;
    vec2 quad2;
    quad2.y = floor(ceil(blue) / 8.0);
    quad2.x = ceil(blue) - quad2.y * 8.0;
    vec2 pos = 0.5 / 512.0 + (63.0 / 512.0) * color.rg;
    vec4 new1 = texture2D(inputImageTexture2, quad1 * 0.125 + pos);
    vec4 new2 = texture2D(inputImageTexture2, quad2 * 0.125 + pos);
    gl_FragColor = vec4(mix(new1.rgb, new2.rgb, fract(blue)), color.a);
}
